#!/bin/bash
# Build step (maven-antrun, generate-resources): compiles the JNI stand-in stubs/native/YocHelper.c
# with gcc into TARGET_DIR/native/libYocHelper.so, found through -Djava.library.path (surefire's
# argLine). JAVA_HOME is the JDK running Maven (its include/ holds jni.h).
# Usage: native.sh JAVA_HOME TARGET_DIR
set -euo pipefail
jh=$1; out=$2/native
mkdir -p "$out"
src=stubs/native/YocHelper.c
lib=$out/libYocHelper.so
if [ ! -f "$lib" ] || [ "$src" -nt "$lib" ]; then
  gcc -O2 -Wall -shared -fPIC -I"$jh/include" -I"$jh/include/linux" -o "$lib" "$src"
fi
