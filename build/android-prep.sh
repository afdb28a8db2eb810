#!/usr/bin/env bash
# 1) Unzips every AAR that maven-dependency-plugin copied to target/aars/<scope>/X.aar into target/aars/<scope>/X/.
# 2) Compiles the app's resources together with every AAR's resources using Debian's aapt (API 29 framework).
# Output: target/generated-sources/r/**/R.java (app package, module packages, every AAR package),
#         target/app-resources.ap_ (binary resource APK for Robolectric),
#         target/test-classes/com/android/tools/test_config.properties (tells Robolectric where they are).
# Usage: android-prep.sh <project.build.directory> <framework-res.apk> <extra app packages, colon separated>
set -euo pipefail
target=$1; framework=$2; app_pkgs=${3:-}
base=$(cd "$(dirname "$0")/.." && pwd)
manifest=$base/src/main/AndroidManifest.xml
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework not found: apt-get install android-framework-res" >&2; exit 1; }

for aar in "$target"/aars/*/*.aar; do
  [ -e "$aar" ] || continue
  dir=${aar%.aar}
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; (cd "$dir" && jar xf "$aar")
    # AAR resources are written for aapt2; rewrite the two aapt2-only forms aapt 1 rejects:
    #   <id name="x"/>                          -> <item type="id" name="x"/>
    #   <attr format="f" name="android:x"/>     -> <attr name="android:x"/>   (re-declared framework attr)
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
        -e 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' \
        -e 's|<attr format="[^"]*" name="\(android:[^"]*\)"|<attr name="\1"|g' {} +
      #   forward references "@id/x" (aapt2 accepts an id declared later in the file) -> "@+id/x"
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's|"@id/|"@+id/|g' {} +
    fi
  fi
done

res_args=(-S "$base/src/main/res")
pkgs=$app_pkgs
# AAR resources, in a stable order; each AAR's own package gets an R class too
for aar in $(ls "$target"/aars/compile/*.aar "$target"/aars/runtime/*.aar 2>/dev/null | sort); do
  d=${aar%.aar}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="${pkgs:+$pkgs:}$p"
done
assets_args=()
[ -d "$base/src/main/assets" ] && assets_args=(-A "$base/src/main/assets")

gen=$target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" -I "$framework" "${res_args[@]}" "${assets_args[@]}" \
  -J "$gen" -F "$target/app-resources.ap_" \
  --extra-packages "$pkgs"

cfg=$target/test-classes/com/android/tools
mkdir -p "$cfg"
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
{
  echo "android_merged_manifest=$manifest"
  echo "android_resource_apk=$target/app-resources.ap_"
  [ -d "$base/src/main/assets" ] && echo "android_merged_assets=$base/src/main/assets"
  echo "android_custom_package=$app_pkg"
} > "$cfg/test_config.properties"
echo "aapt: $(( ${#res_args[@]} / 2 )) res dirs, R for $(echo "$pkgs" | tr ':' '\n' | wc -l) extra packages"
