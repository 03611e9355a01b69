# Run by the build with every AAR: their classes to target/classes, then R and target/app.apk.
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
# The content server stand-in's key (see argLine in pom.xml).
[ -f target/content.p12 ] || keytool -genkeypair -keyalg RSA -alias content -dname CN=content-host.example \
  -ext SAN=dns:content-host.example -validity 3650 -keystore target/content.p12 -storepass changeit
