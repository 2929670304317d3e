#!/bin/bash
# Compiles ALL of src/main/java, exclude.txt ignored, to list what still fails (the hub classes reach
# every screen, so progress is measured on the whole tree). Kotlin errors come from kotlinc (all Kotlin
# files in one pass); Java errors from javac over the Java files alone (Kotlin classes then show as
# missing symbols). Usage: build/fullcheck.sh [OUT]  -> OUT.kt.txt, OUT.java.txt, OUT.java.raw
out=${1:-/tmp/fullcheck}
cd "$(dirname "$0")/.." || exit 1
rm -rf target/classes target/kotlin-classes   # stale app classes would hide errors
: > target/empty-exclude 2>/dev/null || { mkdir -p target; : > target/empty-exclude; }
mvn -B -o -q compile -Dexclude.file="$PWD/target/empty-exclude" > $out.mvn.log 2>&1
grep -E '^\[ERROR\] /' $out.mvn.log | sed 's#/target/src-main/#/src/main/java/#' > $out.kt.txt
[ -s target/.cp ] || mvn -B -o -q dependency:build-classpath -Dmdep.outputFile=target/.cp -Dmdep.includeScope=compile >/dev/null 2>&1
find target/src-main target/generated-sources/r stubs/android -name '*.java' > target/.javafiles
rm -rf target/javacheck; mkdir -p target/javacheck
javac -nowarn -Xmaxerrs 100000 -d target/javacheck -cp "target/classes:$(cat target/.cp)" @target/.javafiles > $out.java.raw 2>&1
grep -E '^target/src-main/.*error:' $out.java.raw | sed 's#^target/src-main/#src/main/java/#' > $out.java.txt
echo "kotlin errors: $(wc -l < $out.kt.txt) in $(cut -d: -f1 $out.kt.txt | sort -u | wc -l) files; java errors: $(wc -l < $out.java.txt) in $(cut -d: -f1 $out.java.txt | sort -u | wc -l) files"
