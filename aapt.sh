#!/bin/sh
# Unpacks the AARs, links the resources and gathers the sources into target/src.
set -e
C=node_modules/@capacitor/android/capacitor/src/main
path() { sed -n "s/^maven.dependency.*$1.path=//p" target/deps; }
for a in $(path aar); do
    d=target/$(basename $a .aar)
    unzip -qo $a -d $d
    unzip -qo $d/classes.jar -d target/classes
    [ ! -d $d/res ] || aapt2 compile --dir $d/res -o $d.zip
    P=${P:+$P:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
aapt2 compile --dir $C/res -o target/capacitor.zip
aapt2 link -I $(path android-all.jar) --manifest src/main/AndroidManifest.xml --auto-add-overlay --java target/src \
    --custom-package com.getcapacitor.android --extra-packages $P -A src/main/assets -A $C/assets -o target/resources.ap_ target/*.zip
cp -r $C/java/. stubs/. target/src
