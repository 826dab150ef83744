#!/bin/sh
# Run by Maven: unpacks the AARs, makes R, readies the kotlinx.android.synthetic plugin.
set -e
cd target
res= pkgs=
for a in aar/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d classes
  pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  [ -d $d/res ] || continue
  res="$res -S $d/res"
  find $d/res -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' -e '/<attr [^>]*name="android:/s/ format="[^"]*"//' -e 's/"@id\//"@+id\//g' {} +
done
mkdir -p r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J r --extra-packages ${pkgs#:} -F app.ap_
javac -nowarn -d classes $(find r -name R.java)
# The plugin was built for the shaded compiler
python3 - <<'PY'
import re, zipfile
r = lambda s: re.sub(rb'org([/.])jetbrains\1kotlin\1(com\1intellij)', rb'\2', s)
def fix(b):  # renames in the constant pool's UTF-8 entries
    n, o, i, k = int.from_bytes(b[8:10], 'big'), b[:10], 10, 1
    while k < n:
        t, k = b[i], k + 1
        z = int.from_bytes(b[i + 1:i + 3], 'big') + 2 if t == 1 else [0, 0, 0, 4, 4, 8, 8, 2, 2, 4, 4, 4, 4, 0, 0, 3, 2, 4, 4, 2, 2][t]
        o += b'\1' + len(r(b[i + 3:i + 1 + z])).to_bytes(2, 'big') + r(b[i + 3:i + 1 + z]) if t == 1 else b[i:i + 1 + z]
        i, k = i + 1 + z, k + (t in (5, 6))
    return o + b[i:]
src, out = zipfile.ZipFile('aar/kotlin-android-extensions-1.7.21.jar'), zipfile.ZipFile('kext.jar', 'w')
for e in src.namelist():
    out.writestr(e, (fix if e.endswith('.class') else r)(src.read(e)))
out.close()
PY
