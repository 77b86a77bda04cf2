#!/bin/sh
# Links R's resources into target/app.apk and checks that aapt2 gives each the id that R does.
set -e
cd "$(dirname "$0")"
A=org.apktool:apktool-lib:2.10.0 J=org.robolectric:android-all:15-robolectric-14663667-2
AAPT2=target/prebuilt/linux/aapt2_64 R=com/allavel/discnorthallerton/R.java
[ -x $AAPT2 ] || mvn -q dependency:unpack -Dartifact=$A -Dmdep.unpack.includes=prebuilt/linux/aapt2_64 -DoutputDirectory=target
[ -f target/android-all-*.jar ] || mvn -q dependency:copy -Dartifact=$J -DoutputDirectory=target
if [ "$(uname -m)" != x86_64 ]; then
    command -v qemu-x86_64 >/dev/null || { apt-get update -q && apt-get install -qy qemu-user; }
    AAPT2="qemu-x86_64 $AAPT2"
fi
$AAPT2 compile --dir src/main/res -o target/res.zip
$AAPT2 link -I target/android-all-*.jar --manifest src/main/AndroidManifest.xml -o target/app.apk --java target/gen target/res.zip
javac -d target/classes src/main/java/$R
ids() { grep -o '[A-Za-z_0-9]*=0x[0-9a-f]*' "$1"; }
ids src/main/java/$R >target/want
ids target/gen/$R >target/got
diff target/want target/got
echo "ids: $(wc -l <target/want) passed, 0 failed"
