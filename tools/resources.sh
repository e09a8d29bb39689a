#!/usr/bin/env bash
# Puts the AARs' classes on the class paths and compiles the resources with Debian's aapt (v1):
# R for the app package, homepage_100 and each AAR package, and target/resources.ap_ for Robolectric.
set -euo pipefail
t=target
rm -rf "$t/aar-res" "$t/generated-sources/r"
mkdir -p "$t/aar-res" "$t/generated-sources/r" "$t/classes" "$t/test-classes"
res_args=() packages=homepage_100
for aar in "$t"/aars/test/*.aar; do
  name=$(basename "$aar" .aar)
  if [ -f "$t/aars/main/$name.aar" ]; then dest="$t/classes"; else dest="$t/test-classes"; fi
  if unzip -l "$aar" classes.jar > /dev/null 2>&1; then
    unzip -qo -p "$aar" classes.jar > "$t/aar-res/$name.jar"
    unzip -qo "$t/aar-res/$name.jar" -d "$dest"
  fi
  [ "$dest" = "$t/classes" ] || continue
  pkg=$(unzip -p "$aar" AndroidManifest.xml | grep -o 'package="[^"]*"' | head -1 | cut -d'"' -f2)
  if unzip -p "$aar" R.txt 2> /dev/null | grep . > /dev/null; then packages="$packages:$pkg"; fi
  if unzip -l "$aar" 'res/*' > /dev/null 2>&1; then
    unzip -qo "$aar" 'res/*' -d "$t/aar-res/$name"
    # aapt v1 rejects <id name=".."/>, a format on android: attrs inside styleables and forward @id refs.
    find "$t/aar-res/$name/res" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$t/aar-res/$name/res" -path '*layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$t/aar-res/$name/res")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$packages" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
