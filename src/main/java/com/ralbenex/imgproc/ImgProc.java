package com.ralbenex.imgproc;

import org.bytedeco.opencv.global.opencv_core;
import org.bytedeco.opencv.opencv_core.Mat;

/**
 * 图像处理。
 */
public class ImgProc {
    static {
        // Loads the native libraries when the class is first used, before any native method below
        // can be called.
        NativeLoader.loadNativeLibraries();
    }

    /**
     * Every native method here takes the native addresses of the Mats, not copies, so the Mats
     * must stay alive until the call returns.
     */
    private static native int criminisiInpaint(long image, long mask, int method);

    private static native int inpainting(long image, long mask, int pyramids, int ppm,
                                         double localPageSize, double globalPageSize);

    private static native int laplacianInpaint(long image, long mask, boolean reflection,
                                               int pyrParam, int pyrColor, int pyrSyn, int pyrTex, int texSize, double randParam);

    private static native int modelInpaint(long image, long mask, int cpuParam);

    /**
     * Criminisi inpainting
     *
     * @param image 带修复图片
     * @param mask  修复掩码
     * @return 错误码
     */
    public static int inpaintCriminisi(Mat image, Mat mask) {
        // Passes -1 as the method selector for every call.
        return criminisiInpaint(image.address(), mask.address(), -1);
    }

    /**
     * Inpainting
     *
     * @param image 带修复图片
     * @param mask  修复掩码
     * @return 错误码
     */
    public static int inpaint(Mat image, Mat mask) {
        int pyramids = 3;
        int ppm = 20;
        double localPageSize = 0.02;
        double globalPageSize = 0.0003;
        // The pyramid, ppm and page-size values are fixed here; callers cannot change them.
        return inpainting(image.address(), mask.address(), pyramids,
                ppm, localPageSize, globalPageSize);
    }

    /**
     * Laplacian inpainting
     *
     * @param image  带修复图片
     * @param mask   修复掩码
     * @param useNnf 未使用
     * @return 错误码
     */
    public static int inpaintLaplacian(Mat image, Mat mask, boolean useNnf) {
        int pyrParamPatch = 5;
        int pyrParamReconstruction = 24;
        int pyrParamColorSearch = 5;
        int pyrParamColorSynth = 6;
        int pyrParamTextureSynth = 1;
        double randomness = 0.4;
        return laplacianInpaint(image.address(), mask.address(), true, pyrParamPatch,
                pyrParamReconstruction, pyrParamColorSearch, pyrParamColorSynth, pyrParamTextureSynth, randomness);
    }

    /**
     * Model inpainting
     *
     * @param image           带修复图片
     * @param mask            修复掩码
     * @param superResolution 未使用
     * @return 错误码
     */
    public static int inpaintModel(Mat image, Mat mask, int superResolution) {
        return modelInpaint(image.address(), mask.address(), 0);
    }

    private static native int superResolution(long lrImage, long image, long model, int times);

    private static native int segmentationAlpha(long image, long mfScene);

    private static native int segmentationObject(long image, long mfScene);

    /**
     * 提取Alpha
     */
    public static Mat extractAlpha(Mat image) {
        // Single-channel 8-bit output with the same size as the input, allocated before the native
        // call fills it.
        final Mat alpha = new Mat(image.rows(), image.cols(), opencv_core.CV_8UC1);
        // Any non-zero error code yields null, so callers must check for null.
        if (0 != segmentationAlpha(alpha.address(), image.address()))
            return null;

        return alpha;
    }
}
