#!/usr/bin/env bash
# Puts the AARs' classes on the class path and makes R and the resources apk with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; A=$T/aar; G=$T/generated-sources/r
mkdir -p $T/classes $T/test-classes $G
res=(); pkgs=(com.countrycodepicker)
for f in $A/*.aar; do
  d=${f%-*.aar}; [ -d $d ] || unzip -qo $f -d $d

  # androidx.test:monitor is for the tests alone
  if [ "${d##*/}" = monitor ]; then out=$T/test-classes; else out=$T/classes; fi
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $out
  if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then
    # this aapt rejects the short <id name="x"/> form
    find $d/res -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' {} +
    res+=(-S $d/res)
    pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
  fi
done
aapt package -f -m --auto-add-overlay -J $G -M src/main/AndroidManifest.xml -S src/main/res -S stubs/libs/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
