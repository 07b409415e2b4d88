#!/usr/bin/env bash
# Android build step for Maven, run by exec-maven-plugin in generate-sources.
#   usage: android-res.sh BASEDIR TARGETDIR [JETIFIER_CLASSPATH]
# Input : TARGETDIR/aar/<group.artifact>.aar  AARs copied by maven-dependency-plugin (copy-dependencies)
#         BASEDIR/src/main/AndroidManifest.xml, BASEDIR/src/main/res, BASEDIR/src/main/assets (optional)
# Output: TARGETDIR/classes/...                    classes.jar + libs/*.jar of every AAR (on every class path)
#         TARGETDIR/generated-sources/r/**/R.java  R for the app package and every AAR package with resources
#         TARGETDIR/android/resources.ap_          resource apk that Robolectric loads
#         TARGETDIR/test-classes/com/android/tools/test_config.properties   tells Robolectric where they are
set -euo pipefail
base=$1; target=$2; jetifier_cp=${3:-}
aars=$target/aars            # unpacked here, one folder per AAR
manifest=$base/src/main/AndroidManifest.xml
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
out=$target/android
gen=$target/generated-sources/r

if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
  echo "android-res.sh: needs Debian's aapt and framework-res.apk: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

pkg() { sed -n 's/.*\(^\|[[:space:]]\)package="\([^"]*\)".*/\2/p' "$1" | head -1; }

# AAR classes live in target/classes: when the set of AARs changed since the last build, start it afresh
stamp=$target/aar.stamp
sig=$(cat "$target"/aar/*.aar 2>/dev/null | md5sum | cut -d' ' -f1)
[ "$(cat "$stamp" 2>/dev/null)" = "$sig" ] || rm -rf "$target/classes" "$stamp"
rm -rf "$gen" "$out" "$aars" "$target/aar-jetified"
mkdir -p "$gen" "$out/res" "$out/assets" "$aars" "$target/classes" "$target/test-classes/com/android/tools"
shopt -s nullglob
# Pre-AndroidX AARs (classes still naming android/support/..., e.g. SmartRefreshLayout 2.x) get jetified,
# as Gradle does with android.enableJetifier=true
jetify=()
for a in "$target"/aar/*.aar; do
  n=${a##*/}
  case $n in androidx.*|com.google.android.material.*) continue;; esac
  unzip -p "$a" classes.jar > "$out/probe.jar" 2>/dev/null || continue
  if [ "$(unzip -p "$out/probe.jar" | grep -ac 'android/support/')" != 0 ]; then
    mkdir -p "$target/aar-jetified"; jetify+=("$a" "$target/aar-jetified/$n")
  fi
done
rm -f "$out/probe.jar"
if [ ${#jetify[@]} -gt 0 ]; then
  [ -n "$jetifier_cp" ] || { echo "android-res.sh: jetifier class path missing (3rd argument)" >&2; exit 1; }
  java -cp "$jetifier_cp" "$(dirname "$0")/Jetify.java" "${jetify[@]}"
fi
for a in "$target"/aar/*.aar; do
  n=${a##*/}; [ -f "$target/aar-jetified/$n" ] && a=$target/aar-jetified/$n
  unzip -qo "$a" -d "$aars/${n%.aar}"
done

app_pkg=$(pkg "$manifest")
res_args=(); aar_res=(); pkgs=()
[ -d "$base/src/main/res" ] && res_args+=(-S "$base/src/main/res")     # first -S wins over the AARs
[ -d "$base/src/main/assets" ] && cp -R "$base/src/main/assets/." "$out/assets/"

for d in "$aars"/*/; do
  d=${d%/}; name=${d##*/}
  # (a) the AAR's classes (and bundled jars) onto every class path via target/classes
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    unzip -qo "$j" -d "$target/classes"
  done
  # (b) its resources (a copy, patched below) and assets
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -R "$d/res" "$out/res/$name"; aar_res+=("$out/res/$name"); res_args+=(-S "$out/res/$name")
  fi
  [ -d "$d/assets" ] && cp -R "$d/assets/." "$out/assets/"
  # (c) its package gets an R class if the library has resource symbols
  if [ -f "$d/AndroidManifest.xml" ] && { [ -s "$d/R.txt" ] || { [ ! -f "$d/R.txt" ] && [ -d "$d/res" ]; }; }; then
    p=$(pkg "$d/AndroidManifest.xml"); [ -n "$p" ] && [ "$p" != "$app_pkg" ] && pkgs+=("$p")
  fi
done

# Make AAR resources (written for aapt2 / API 31+) acceptable to aapt v1 with the API 29 framework-res.apk.
# Every rule is a no-op where it does not apply.
if [ ${#aar_res[@]} -gt 0 ]; then
  # 1. drop -v30+ qualified folders: they reference framework attrs/colors unknown to API 29 (material >= 1.5)
  find "${aar_res[@]}" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?' -exec rm -rf {} +
  # 2. framework attrs re-declared with a format in a declare-styleable (constraintlayout >= 2)
  # 3. percentage <dimen> values (material >= 1.7)
  # 4. <id name="x"/> shorthand (aapt2 only; lifecycle >= 2.3, savedstate, activity)
  # 5. android:lStar (API 31) in core >= 1.7's ColorStateListItem: a local attr keeps the R field name
  #    ColorStateListItem_android_lStar that core's code reads
  find "${aar_res[@]}" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<attr format="[^"]*" name="(android:[A-Za-z0-9_]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[A-Za-z0-9_]+)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<dimen name="([^"]+)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' {} +
  # 6. <macro> (aapt2 only, material >= 1.7): inline @macro/x references and drop the definitions
  perl -e '
    my (%m, @f); for my $r (@ARGV) { push @f, split /\n/, `find "$r" -name "*.xml"` }
    my $rd = sub { open my $h, "<", $_[0] or die "$_[0]: $!"; local $/; <$h> };
    for (grep { m{/values[^/]*/[^/]+$} } @f) { my $s = $rd->($_); $m{$1} = $2 while $s =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}sg }
    exit 0 unless %m;
    my $sub = sub { my $s = shift; for (1..5) { last unless $s =~ s{\@macro/([\w.]+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge } $s };
    for my $f (@f) { my $s = $rd->($f); my $o = $s;
      $s =~ s{<macro\s+name="[^"]+"\s*>.*?</macro>}{}sg; $s = $sub->($s);
      if ($s ne $o) { open my $w, ">", $f or die; print $w $s; close $w } }
  ' "${aar_res[@]}"
  # 7. ids referenced as @id/x before their @+id/x (aapt2 allows forward references, aapt v1 not): declare them
  for r in "${aar_res[@]}"; do
    ids=$(grep -rhoE '"@id/[A-Za-z0-9_]+"' "$r" --include='*.xml' | sed -E 's#"@id/(.*)"#\1#' | sort -u || true)
    [ -n "$ids" ] || continue
    mkdir -p "$r/values"
    { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
      for i in $ids; do echo "    <item type=\"id\" name=\"$i\"/>"; done
      echo '</resources>'; } > "$r/values/aapt1-forward-ids.xml"
  done
fi

# the maker's library com.sollevel.common ships as sources here: its R comes from the app's res
pkgs+=(com.sollevel.common)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$manifest" -I "$framework" "${res_args[@]}" -A "$out/assets" \
  -J "$gen" ${extra:+--extra-packages "$extra"} \
  --output-text-symbols "$out" -F "$out/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$out/resources.ap_
android_custom_package=$app_pkg
PROPS
echo "$sig" > "$stamp"
echo "android-res.sh: R for $app_pkg + $(printf '%s\n' "${pkgs[@]}" | sort -u | wc -l) AAR packages, ${#aar_res[@]} AAR res folders"
