# Unpacks the aars' classes; aapt makes R and target/res.apk.
set -e
t=$PWD/target
rm -rf $t/aar $t/r && mkdir -p $t/aar $t/r $t/classes
res= pkgs=
for a in "$@"; do
  d=$t/aar/$(basename $a .aar) && mkdir $d && (cd $d && jar xf $a)
  [ -f $d/classes.jar ] && (cd $t/classes && jar xf $d/classes.jar && rm -rf META-INF)
  [ -d $d/res ] && res="$res -S $d/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
aapt p -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/r -F $t/res.apk --extra-packages ${pkgs#:}
javac -nowarn -d $t/classes $(find $t/r -name R.java)
