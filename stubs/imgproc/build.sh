#!/usr/bin/env bash
# Builds the stand-ins libimgproc.so and libonnxruntime.so (see imgproc.cpp, onnxruntime.cpp) into OUT_DIR,
# against the OpenCV headers and libraries of the bytedeco jar that the app itself loads.
# Usage: build.sh OPENCV_PLATFORM_JAR PLATFORM OUT_DIR   (run by pom.xml before compiling)
set -euo pipefail
jar_file=$1 platform=$2 out=$3
src=$(cd "$(dirname "$0")" && pwd)
lib=org/bytedeco/opencv/$platform
[ "$out/libimgproc.so" -nt "$src/imgproc.cpp" ] && [ "$out/libimgproc.so" -nt "$0" ] && exit 0

jdk=${JAVA_HOME:-}
[ -f "$jdk/include/jni.h" ] || jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p "$out/opencv"
(cd "$out/opencv" && "$jdk/bin/jar" xf "$jar_file" "$lib/include" \
    "$lib/libopencv_core.so.410" "$lib/libopencv_imgproc.so.410" "$lib/libopencv_photo.so.410")
cp "$out/opencv/$lib/"*.so.410 "$out/"

# The OpenCV libraries are named as NEEDED by soname, so the copies the app has already loaded are shared;
# the copies beside the library ($ORIGIN) serve the rest.
g++ -std=c++17 -O2 -fPIC -shared -o "$out/libimgproc.so" "$src/imgproc.cpp" \
    -I"$jdk/include" -I"$jdk/include/linux" -I"$out/opencv/$lib/include" \
    -L"$out" -Wl,--no-as-needed -l:libopencv_photo.so.410 -l:libopencv_imgproc.so.410 -l:libopencv_core.so.410 \
    -Wl,-rpath,'$ORIGIN' -Wl,-z,defs
g++ -shared -fPIC -o "$out/libonnxruntime.so" "$src/onnxruntime.cpp"
