#!/usr/bin/env bash
# Resource step of the Maven build (generate-sources): unpacks the AARs, compiles and links their
# resources with src/main/res through aapt2 against Debian's framework-res.apk, keeps the ids of the
# committed R classes (--stable-ids) and fails on any committed R field that the linked R lacks or
# gives another value. OUT (default target) lets a resource check run without touching target/.
set -euo pipefail
T=target; OUT=${OUT:-$T}
FW=/usr/share/android-framework-res/framework-res.apk
APP_R=src/main/java/com/melrilio/app/R.java; CARD_R=src/main/java/androidx/cardview/R.java
mkdir -p "$T/aar-x" "$T/flat" "$T/classes" "$OUT"

# Unpack each AAR once; its classes go into target/classes for javac and surefire.
pkgs=(); flats=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar); dir="$T/aar-x/$name"
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$T/classes"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"; done
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f "$T/flat/$name.zip" ] || aapt2 compile --dir "$dir/res" -o "$T/flat/$name.zip"
    flats+=("$T/flat/$name.zip")
  fi
done
aapt2 compile --dir src/main/res -o "$OUT/app.zip"

# "type/name value" of every int field of an R.java (values as 8-digit hex), arrays as
# "styleable/name {ids}"; comments dropped, "com.melrilio.app.R.attr.x" looked up in the map file $2.
fields() {
  perl -0pe 's{/\*.*?\*/}{}gs; s{//[^\n]*}{}g' "$1" | tr '\n' ' ' | awk -v map="${2:-/dev/null}" 'BEGIN {
      while ((getline line < map) > 0) { split(line, m, " "); sub(/^attr\//, "", m[1]); attr[m[1]] = m[2] }; RS = ";" }
    function hex(v,   n, i, c) {
      if (v ~ /R\.attr\./) { sub(/.*R\.attr\./, "", v); return attr[v] }
      if (v ~ /^0x/) { n = 0; v = tolower(substr(v, 3))
        for (i = 1; i <= length(v); i++) { c = index("0123456789abcdef", substr(v, i, 1)) - 1; n = n * 16 + c } }
      else n = v + 0
      return sprintf("0x%08x", n) }
    { s = $0
      while (match(s, /class [A-Za-z_]+/)) { type = substr(s, RSTART + 6, RLENGTH - 6); s = substr(s, RSTART + RLENGTH) }
      if (match(s, /int\[\] *[A-Za-z0-9_]+ *= *(new int\[\])? *\{[^}]*\}/)) {
        f = substr(s, RSTART, RLENGTH); sub(/int\[\] */, "", f); name = f; sub(/ *=.*/, "", name)
        sub(/^[^{]*\{/, "", f); sub(/\}.*/, "", f); n = split(f, a, ","); out = ""
        for (i = 1; i <= n; i++) { gsub(/ /, "", a[i]); if (a[i] != "") out = out hex(a[i]) "," }
        print type "/" name " {" out "}" }
      else if (match(s, /int +[A-Za-z0-9_]+ *= *[0-9a-fA-Fx]+/)) {
        f = substr(s, RSTART + 4, RLENGTH - 4); gsub(/ /, "", f); split(f, a, "=")
        print type "/" a[1] " " hex(a[2]) } }'
}
fields "$APP_R" | grep '^attr/' > "$OUT/app-attrs.txt"
{ fields "$APP_R"; fields "$CARD_R" "$OUT/app-attrs.txt"; } | sort -u > "$OUT/committed-r.txt"
# Stable ids by resource name: R turns the dots of style names into underscores, so each style
# field is given under the declared style name that it stands for.
cat "$T"/aar-x/*/res/values*/*.xml src/main/res/values*/*.xml 2>/dev/null \
  | grep -o '<style name="[^"]*"' | sed 's/<style name="//; s/"$//' | sort -u > "$OUT/style-names.txt"
grep -v ' {' "$OUT/committed-r.txt" | grep -v '^styleable/' | awk -v names="$OUT/style-names.txt" '
  BEGIN { while ((getline n < names) > 0) { k = n; gsub(/\./, "_", k); style[k] = n } }
  { split($1, t, "/"); name = t[2]; if (t[1] == "style" && (name in style)) name = style[name]
    print "com.melrilio.app:" t[1] "/" name " = " $2 }' > "$OUT/stable-ids.txt"

rm -rf "$OUT/r"
# This aapt2 predates <queries> (API 30), so manifest validation only warns; the element is kept.
aapt2 link -I "$FW" --manifest src/main/AndroidManifest.xml --auto-add-overlay --no-version-vectors --warn-manifest-validation \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx com.melrilio.app | paste -sd:)" \
  --stable-ids "$OUT/stable-ids.txt" "${flats[@]}" -R "$OUT/app.zip" -A src/main/assets \
  -o "$OUT/res.apk" --java "$OUT/r"

# The committed R classes are the ids' source of truth: each of their fields must match aapt's R.
{ fields "$OUT/r/com/melrilio/app/R.java"; } | sort -u > "$OUT/linked-r.txt"
missing=$(comm -23 "$OUT/committed-r.txt" "$OUT/linked-r.txt")
rm -f "$OUT/r/com/melrilio/app/R.java" "$OUT/r/androidx/cardview/R.java"
if [ -n "$missing" ]; then
  echo "Committed R fields that aapt's R lacks or gives another value ($(wc -l <<<"$missing")):" >&2
  echo "$missing" >&2
  exit 1
fi
if [ "$OUT" = "$T" ]; then
  rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources"; cp -r "$OUT/r" "$T/generated-sources/r"
  mkdir -p "$T/classes/com/android/tools"
  cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/res.apk
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.melrilio.app
PROPS
fi
