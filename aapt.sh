#!/usr/bin/env bash
# Run by pom.xml before the compile: unpacks each AAR ($2...) and its classes into target/classes,
# links src/main/res with the AARs' res by Debian's aapt into target/res.apk and the R classes, and
# compiles those and stubs/ against the class path $1.
set -e
classpath=$1
shift
mkdir -p target/classes target/r
res=()
packages=
for aar in "$@"; do
    dir=target/aar/$(basename "$aar" .aar)
    mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
    [ -f "$dir/classes.jar" ] && (cd target/classes && jar xf "../../$dir/classes.jar")
    if [ -d "$dir/res" ]; then
        # Debian's aapt refuses <id name=…/> in values.xml.
        find "$dir/res" -name values.xml -exec sed -i 's/<id name=/<item type="id" name=/' {} +
        res+=(-S "$dir/res")
        packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -J target/r -F target/res.apk \
    -S src/main/res "${res[@]}" --extra-packages "${packages#:}"
javac -d target/classes -cp "$classpath" $(find stubs target/r -name '*.java')
