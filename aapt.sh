# Unpacks the AARs that Maven copied and links all Android resources with aapt2; $1 is android.jar.
set -e
C=node_modules/@capacitor/android/capacitor/src/main
P=com.getcapacitor.android
for a in target/dependency/*.aar; do
    d=${a%.aar}
    unzip -qo "$a" -d "$d"
    [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d target/classes
    [ ! -d "$d/res" ] || aapt2 compile --dir "$d/res" -o "$d.zip"
    P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
done
aapt2 compile --dir $C/res -o target/capacitor.zip
aapt2 compile --dir src/main/res -o target/app.zip
aapt2 link -I "$1" --manifest src/main/AndroidManifest.xml --auto-add-overlay --java target/r \
    --extra-packages $P -A src/main/assets -A $C/assets -o target/resources.ap_ target/*/*.zip target/*.zip
rm target/r/com/brarevo/mobile/app/R.java
