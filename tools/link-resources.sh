#!/usr/bin/env bash
# Build step (called by the pom at generate-sources): unpacks the AARs, puts their classes on the class path,
# compiles their resources and the app's with Debian's aapt2 and links them into target/resources.ap_ and R.java.
set -euo pipefail
base=$1; target=$2
work=$target/aar-x
rm -rf "$work" "$target/generated-sources/r"
mkdir -p "$work" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
fw=/usr/share/android-framework-res/framework-res.apk

unpack() { # dir-of-aars classes-dir
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=$work/$(basename "$aar" .aar); mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$j" ] && unzip -qqo "$j" -x 'META-INF/*' -d "$2" 2>/dev/null
    done
  done; return 0
}
unpack "$target/aar/main-aars" "$target/classes"
unpack "$target/aar/test-aars" "$target/test-classes"

pkgs="app:com.module"
zips=()
for d in "$work"/*/; do
  [ -d "$d/res" ] || continue
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  pkgs="$pkgs:$pkg"
  # resources newer than the framework-res that aapt2 links against are rewritten
  find "$d/res" -maxdepth 1 -type d \( -name '*-v3?' -o -name '*-v3?-*' \) -exec rm -rf {} +
  find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr[^>]*name="android:[^"]*")[^>]*format="[^"]*"#\1#g' \
    -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' \
    -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
  find "$d/res" -name '*.xml' -path '*layout*' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
  python3 - "$d/res" <<'PY'
import os, re, sys
# material's <macro>s are inlined where they are used, then their definitions dropped
files = [os.path.join(r, f) for r, _, fs in os.walk(sys.argv[1]) for f in fs if f.endswith('.xml')]
macros = {}
for f in files:
    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f).read()):
        macros[m.group(1)] = m.group(2)
if macros:
    for f in files:
        s = open(f).read()
        t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
        t = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], t)
        if t != s:
            open(f, 'w').write(t)
PY
  z=$work/$(basename "$d").zip
  aapt2 compile --dir "$d/res" -o "$z"
  zips+=(-R "$z")
done
aapt2 compile --dir "$base/src/main/res" -o "$work/app.zip"
# the app's assets go into the resource APK, where Robolectric reads them
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt2 link -o "$target/resources.ap_" -I "$fw" --manifest "$base/src/main/AndroidManifest.xml" \
  --java "$target/generated-sources/r" --auto-add-overlay --extra-packages "$pkgs" \
  "${zips[@]}" -R "$work/app.zip" ${assets[@]+"${assets[@]}"}

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.sm.speedtester
PROPS
