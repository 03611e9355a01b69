# Called by the Maven build with every AAR: puts their classes in target/classes, then makes the
# R classes and target/app.apk (the resources that Robolectric loads) with aapt.
set -e
mkdir -p target/aar target/classes target/gen
n=0 res= packages=
for aar; do
  n=$((n + 1))
  unzip -qo "$aar" -d target/aar/$n
  if [ -f target/aar/$n/classes.jar ]; then unzip -qo target/aar/$n/classes.jar -d target/classes; fi
  if [ -d target/aar/$n/res ]; then res="$res -S target/aar/$n/res"; fi
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' target/aar/$n/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --custom-package com.elvirel.antikelon \
  --extra-packages "${packages#:}" -J target/gen -F target/app.apk
javac -d target/classes $(find target/gen -name R.java)
