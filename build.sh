# Run by Maven in generate-sources: installs Cordova from npm, unpacks each AndroidX aar's
# classes into target/classes and makes R and target/resources.ap_ with aapt.
set -e
npm install --no-audit --no-fund --silent
t=target
mkdir -p $t/classes $t/generated-sources/r
res="" packages=""
for aar in $t/aars/*.aar; do
  d=${aar%.aar}
  rm -rf $d && unzip -qo $aar -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d $t/classes
  [ ! -d $d/res ] || res="$res -S $d/res"
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  --extra-packages ${packages#:} -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_
