#!/usr/bin/env bash
# Stand-in for the native libraries "crypto" and "app" (see crypto.c and app.c): builds libcrypto.so and libapp.so
# for this machine (x86_64 or Arm alike) with its gcc, into the folder given, which the JVM then finds through
# -Djava.library.path. Usage: build.sh OUT_DIR [JAVA_HOME]   (JAVA_HOME: a JDK with include/jni.h; by default the
# one that holds the javac on PATH).
set -euo pipefail
src="$(cd "$(dirname "$0")" && pwd)"
out="${1:?usage: build.sh OUT_DIR [JAVA_HOME]}"
jdk="${2:-${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}}"
[ -f "$jdk/include/jni.h" ] || { echo "build.sh: no include/jni.h under $jdk" >&2; exit 1; }
mkdir -p "$out"
cflags=(-O2 -fPIC -shared -fvisibility=hidden -Wall -std=c99)
gcc "${cflags[@]}" -Wl,-soname,libcrypto.so -o "$out/libcrypto.so" "$src/crypto.c"
gcc "${cflags[@]}" -I"$jdk/include" -I"$jdk/include/linux" -Wl,-soname,libapp.so -Wl,-rpath,'$ORIGIN' \
    -o "$out/libapp.so" "$src/app.c" -L"$out" -lcrypto
