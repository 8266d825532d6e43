#!/usr/bin/env bash
# usage: aapt.sh <basedir> <build-dir> <aar-dir> <framework-res.apk>
# Writes R.java for the app and for every library with resources, and the resource package
# (resources.ap_) that Robolectric loads.
set -euo pipefail
base=$1; out=$2; aar=$3; fw=$4
gen=$out/generated-sources/r
mkdir -p "$gen"
args=(-S "$base/src/main/res")
pkgs=()
for lib in "$aar"/*/; do
  [ -d "$lib/res" ] && [ -n "$(ls -A "$lib/res")" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] || continue
  fixed=$out/lib-res/$(basename "$lib")
  rm -rf "$fixed"; mkdir -p "$fixed"; cp -r "$lib/res" "$fixed/"
  # aapt v1 knows no <id name=.../>, no -v31 and later folders, and no android:lStar (API 31).
  { grep -rl '<id name=' "$fixed/res" || true; } | xargs -r sed -i 's/<id name=/<item type="id" name=/g'
  find "$fixed/res" -maxdepth 1 -type d -regex '.*-v3[1-9].*' -exec rm -rf {} +
  { grep -rl 'name="android:lStar"' "$fixed/res" || true; } | xargs -r sed -i '/<attr name="android:lStar"\/>/d'
  args+=(-S "$fixed/res"); pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$fw" \
  "${args[@]}" --extra-packages "$extra" \
  -J "$gen" -F "$out/resources.ap_"
