// Stand-in for the native library `onnxruntime` that com.ralbenex.imgproc.NativeLoader loads beside
// `imgproc`: nothing in the program calls into it, so this library is empty. Built by build.sh.
