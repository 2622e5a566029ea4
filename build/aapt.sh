#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars: their classes go to target/classes (androidx.test's
# monitor to target/test-aar-classes, for the tests alone) and their res, with the app's, to Debian's aapt,
# which writes every R class and the resources apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target; rm -rf $t/aar; mkdir -p $t/aar $t/classes $t/test-aar-classes $t/generated-sources/r
S=(); P=()
for f in $t/aars/*.aar; do
  n=$(basename "$f" .aar); d=$t/aar/$n
  unzip -qo "$f" -d "$d"
  out=$t/classes; [[ $n == monitor-* ]] && out=$t/test-aar-classes
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
  [[ $n == monitor-* ]] && continue
  if [ -d "$d/res" ]; then
    # aapt v1 knows <item type="id"/> only, not aapt2's <id/>.
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"[^>]*/>#<item type="id" name="\1"/>#g' {} +
    S+=(-S "$d/res")
  fi
  P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(printf '%s\n' "${P[@]}" | sort -u | paste -sd:)" \
  -J $t/generated-sources/r -F $t/resources.apk
