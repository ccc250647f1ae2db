#!/usr/bin/env bash
# Build step (run by Maven in generate-sources, from the project root):
#  1. target/app-src: src/main/java less the files named in left-out.txt (the sources still out of the build);
#  2. the AARs copied out by the dependency plugin: their classes into target/classes, their res/ kept;
#  3. Debian's aapt (v1) compiles src/main/res with every AAR's res/ into target/resources.ap_ and writes one
#     R class per package that the code imports (and per AAR package) into target/generated-sources/r;
#  4. Robolectric's test_config.properties pointing at that resource package, manifest and assets.
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk

rm -rf "$T/app-src" && mkdir -p "$T/app-src"
grep -v '^\s*\(#\|$\)' left-out.txt | sed 's/\s*#.*//' > "$T/left-out.patterns" || true
tar -C src/main/java --anchored --exclude-from="$T/left-out.patterns" -cf - $(ls src/main/java) | tar -C "$T/app-src" -xf -

# the injector interfaces Hilt generated once stand apart: its processor (pom.xml, kapt) does not see them, so it
# does not write them again; they join the sources after it
rm -rf "$T/hilt-injectors" && mkdir -p "$T/hilt-injectors"
(cd "$T/app-src" && find . -name '*_GeneratedInjector.java' -exec cp --parents {} ../hilt-injectors/ \; -delete)

# the sources were copied anew: prism4j's bundler (pom: prism4j-bundle) must run again to write GrammarLocatorDef
rm -f "$T/classes/com/dorvidor/ai/GrammarLocatorConfig.class"

mkdir -p "$T/aars" "$T/classes"
# Kotlin writes through this link into classes (see pom.xml)
ln -sfn classes "$T/kotlin-out"
pkgs=()
res=()
for aar in "$T"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aars/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/*'; done
    case "$name" in ultraviewpager-*|android-crop-*)
      rm -rf "$T/jetify" && unzip -qo "$dir/classes.jar" -d "$T/jetify" && python3 build/jetify.py "$T/jetify" \
        && cp -r "$T/jetify/." "$T/classes/";;
    esac
    if [ -d "$dir/res" ]; then
      python3 build/fix_res.py "$dir/res"
      rm -rf "$dir"/res/*-v31 "$dir"/res/*-v33 "$dir"/res/*-v34
    fi
    touch "$dir/.done"
  fi
  # Kotlin finds a library's top-level functions (core-ktx's isVisible, ...) through its module file
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" 'META-INF/*.kotlin_module' -d "$T/classes" 2>/dev/null || true
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res+=(-S "$dir/res"); fi
  [ -n "$pkg" ] && pkgs+=("$pkg")
done

# packages whose R stands in the tree already keep theirs
intree=" splitties.views.dsl.material ru.noties.jlatexmath.android com.github.penfeizhou.animation.awebp com.github.penfeizhou.animation.frameanimation "
extra="com.dorvidor.login:com.dorvidor.ai:com.dorvidor.dict.netdiag:com.dorvidor.base:com.bytedance.playerkit.player.ui:com.scwang.smartrefresh.layout"
for p in "${pkgs[@]}"; do
  case "$intree" in *" $p "*) continue;; esac
  [ "$p" = com.dorvidor.sinzar ] || extra="$extra:$p"
done

rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r" src/main/assets
appres=()
[ -d src/main/res ] && appres=(-S src/main/res)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FW" "${appres[@]}" "${res[@]}" -A src/main/assets \
  -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"

# the AARs' code reads the platform attributes dropped above (API > 29) by index: they alias the app's
# own attribute of the same name in each styleable
find "$T/generated-sources/r" -name R.java -print0 | xargs -0 sed -i -E \
  's/^( *public static final int (ColorStateListItem|FontFamilyFont)_)(lStar|fontVariationSettings)(=| = )([0-9]+;)$/&\n\1android_\3\4\5/'

mkdir -p "$T/classes/com/android/tools"
B=$(pwd)
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$B/$T/resources.ap_
android_merged_assets=$B/src/main/assets
android_custom_package=com.dorvidor.sinzar
PROPS
