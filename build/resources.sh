#!/usr/bin/env bash
# Android resource step of the Maven build (run by exec-maven-plugin at generate-sources):
# unpacks the AARs that Maven copied to target/aars, puts their classes on the class paths,
# links the app's and the libraries' resources with Debian's aapt2 into target/resources.ap_
# and writes R for the app and for each library package.
set -euo pipefail
FRAMEWORK_RES="$1"
cd "$(dirname "$0")/.."
T=target

if ! command -v aapt2 >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$FRAMEWORK_RES" ]; then
  SUDO=""; [ "$(id -u)" = 0 ] || SUDO=sudo
  $SUDO apt-get update -qq && $SUDO apt-get install -y -qq aapt android-framework-res unzip
fi

# AARs: classes (kotlin_module files kept) into the output folders, resources compiled once.
if [ ! -f $T/aar/.done ]; then
  rm -rf $T/aar $T/assets && mkdir -p $T/aar/flat $T/assets $T/classes $T/test-classes
  for scope in main test; do
    out=$T/classes; [ $scope = test ] && out=$T/test-classes
    for a in $T/aars/$scope/*.aar; do
      [ -e "$a" ] || continue
      d=$T/aar/$(basename "$a" .aar)
      unzip -q -o "$a" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -q -o "$j" -d $out -x 'META-INF/MANIFEST.MF' 'module-info.class'
      done
      [ -d "$d/assets" ] && cp -r "$d/assets/." $T/assets/
      [ -d "$d/res" ] && aapt2 compile --dir "$d/res" -o $T/aar/flat/$(basename "$d").zip
      [ $scope = main ] && sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1 >> $T/aar/packages
    done
  done
  touch $T/aar/.done
fi

# The cardview ids that src/main/java/androidx/cardview/R.java fixes are pinned as stable ids.
awk 'BEGIN { t["0x7f04"]="attr"; t["0x7f06"]="color"; t["0x7f07"]="dimen"; t["0x7f14"]="style" }
  /public static final int [A-Za-z_]+ = 0x7f/ {
    n = $5; v = $7; sub(";", "", v); p = substr(v, 1, 6)
    if (t[p] == "style") gsub("_", ".", n)
    print "com.pelveno.reader:" t[p] "/" n " = " v }' src/main/java/androidx/cardview/R.java > $T/aar/stable-ids.txt

rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt2 compile --dir src/main/res -o $T/aar/app.zip
flats=(); for f in $T/aar/flat/*.zip; do flats+=(-R "$f"); done
aapt2 link -o $T/resources.ap_ -I "$FRAMEWORK_RES" --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay --stable-ids $T/aar/stable-ids.txt -A $T/assets \
  --java $T/generated-sources/r "${flats[@]}" -R $T/aar/app.zip

# Library classes read their own package's R: each gets one whose inner classes extend the app's.
APP_R=$T/generated-sources/r/com/pelveno/reader/R.java
sed -i 's/public static final class/public static class/' $APP_R
inner=$(sed -n 's/^  public static class \([a-z]*\) {/\1/p' $APP_R)
sort -u $T/aar/packages | grep -v -x -e androidx.cardview -e com.pelveno.reader | while read -r pkg; do
  dir=$T/generated-sources/r/${pkg//.//}; mkdir -p "$dir"
  { echo "package $pkg;"; echo "public final class R {"
    for c in $inner; do echo "  public static final class $c extends com.pelveno.reader.R.$c {}"; done
    echo "}"; } > "$dir/R.java"
done
