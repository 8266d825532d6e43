#!/usr/bin/env bash
# usage: unpack-aars.sh <dir-with-aar-files> <out-dir>
# Unzips each X.aar into <out-dir>/X/{classes.jar,res/,AndroidManifest.xml}; Maven has no archiver for aar.
set -euo pipefail
src=$1; out=$2
for f in "$src"/*.aar; do
  n=$(basename "$f" .aar); d=$out/$n
  if [ -f "$d/.stamp" ] && [ "$d/.stamp" -nt "$f" ]; then continue; fi
  rm -rf "$d"; mkdir -p "$d"
  unzip -q -o "$f" -d "$d" 'classes.jar' 'res/*' 'AndroidManifest.xml' 2>/dev/null || [ $? -eq 11 ]
  touch "$d/.stamp"
done
