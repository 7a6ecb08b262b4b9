#!/usr/bin/env bash
# Build step that Maven can't do itself: unpacks the AAR dependencies (classes where javac and
# surefire see them), makes R and resources.ap_ with Debian's aapt from the app's and every AAR's
# resources, tells Robolectric where they are, and builds the JNI library native-lib with gcc.
# Called by exec-maven-plugin: android-build.sh <basedir> <target dir> <java.home>
set -euo pipefail
base=$1; target=$2; jdk=$3
ex=$target/aar-exploded; gen=$target/generated-sources/r
rm -rf "$ex" "$gen"
mkdir -p "$ex" "$gen" "$target/classes" "$target/native" "$target/test-classes/com/android/tools"

res=(-S "$base/src/main/res"); pkgs=()
for aar in "$target"/aars/*.aar; do
    d=$ex/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qq -o "$jar" -d "$target/classes" -x 'META-INF/*' > /dev/null
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done

assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -J "$gen" -M "$base/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_custom_package=com.TalneTec.ChristmasPhotoEditor
PROPS

if compgen -G "$base/src/main/cpp/*.c" > /dev/null; then
    gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" "$base"/src/main/cpp/*.c -o "$target/native/libnative-lib.so"
fi
