#!/usr/bin/env bash
# usage: unpack-aars.sh <dir-with-aar-files> <out-dir>
# Unzips each X.aar into <out-dir>/X/{classes.jar,res/,AndroidManifest.xml}; Maven has no archiver for aar.
set -euo pipefail
src=$1; out=$2
for aar in "$src"/*.aar; do
  dir=$out/$(basename "$aar" .aar)
  if [ -f "$dir/.stamp" ] && [ "$dir/.stamp" -nt "$aar" ]; then continue; fi
  rm -rf "$dir"; mkdir -p "$dir"
  # unzip exits with 11 when a pattern matches nothing (an AAR without res/).
  unzip -q -o "$aar" -d "$dir" 'classes.jar' 'res/*' 'AndroidManifest.xml' 2>/dev/null || [ $? -eq 11 ]
  touch "$dir/.stamp"
done
