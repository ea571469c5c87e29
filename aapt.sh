#!/usr/bin/env bash
# Run by Maven in generate-sources (see pom.xml): unpacks every AAR in target/aar, puts their
# classes into target/classes, and compiles src/main/res with Debian's aapt together with the res/
# of every AAR that has one, making R for the app and each library package and the resource APK
# that Robolectric reads.
set -euo pipefail
base=$1 target=$2 frameworkRes=$3
cd "$target/aar"
for f in *.aar; do rm -rf "${f%.aar}"; unzip -qo "$f" -d "${f%.aar}"; done
mkdir -p "$target/classes"
for j in */classes.jar */libs/*.jar; do
  # unzip says 11 for a jar that holds nothing but META-INF
  if [ -f "$j" ]; then unzip -qo "$j" -d "$target/classes" -x 'META-INF/*' || [ $? = 11 ]; fi
done
res=() pkgs=""
for d in com.android.support.appcompat-v7-*/ */; do
  d=${d%/}
  case " ${res[*]} " in *" $PWD/$d/res "*) continue ;; esac
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then res+=(-S "$PWD/$d/res"); fi
  case "$d" in androidx.test*) continue ;; esac
  pkgs="$pkgs${pkgs:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res[@]}" -A "$base/src/main/assets" -I "$frameworkRes" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$pkgs"
