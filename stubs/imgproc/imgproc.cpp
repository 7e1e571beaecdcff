// Stand-in for the native library `imgproc` that com.ralbenex.imgproc.ImgProc declares (JNI); the
// original library is not part of the tree. Own code, written from the Java callers: each entry takes
// the addresses of the app's cv::Mat objects and hands the work on to OpenCV (photo module inpainting,
// GrabCut), writing the result in place. Built by build.sh against the bytedeco OpenCV libraries.
#include <jni.h>
#include <algorithm>
#include <opencv2/imgproc.hpp>
#include <opencv2/photo.hpp>

namespace {

const int kBadInput = -1;
const int kFailed = -2;

// Fills the masked pixels of a 3- or 4-channel 8-bit image from their surroundings; alpha stays.
int inpaintInPlace(jlong imageAddr, jlong maskAddr, int flags) {
    cv::Mat *image = reinterpret_cast<cv::Mat *>(imageAddr);
    cv::Mat *mask = reinterpret_cast<cv::Mat *>(maskAddr);
    if (!image || !mask || image->empty() || image->size() != mask->size() || image->depth() != CV_8U ||
        (image->channels() != 3 && image->channels() != 4) || mask->depth() != CV_8U)
        return kBadInput;
    try {
        // A mask pixel counts where any colour channel is set (the mask is drawn in colour on black).
        cv::Mat holes;
        if (mask->channels() == 1) {
            holes = *mask;
        } else {
            std::vector<cv::Mat> planes;
            cv::split(*mask, planes);
            holes = planes[0];
            for (int i = 1; i < std::min(3, mask->channels()); ++i) holes = cv::max(holes, planes[i]);
        }
        cv::Mat colour(image->size(), CV_8UC3), filled;
        int toColour[] = {0, 0, 1, 1, 2, 2};
        cv::mixChannels(image, 1, &colour, 1, toColour, 3);
        cv::inpaint(colour, holes, filled, 5, flags);
        cv::mixChannels(&filled, 1, image, 1, toColour, 3);
        return 0;
    } catch (const std::exception &) {
        return kFailed;
    }
}

}  // namespace

extern "C" {

JNIEXPORT jint JNICALL Java_com_ralbenex_imgproc_ImgProc_inpainting(JNIEnv *, jclass, jlong image, jlong mask,
        jint, jint, jdouble, jdouble) {
    return inpaintInPlace(image, mask, cv::INPAINT_TELEA);
}

JNIEXPORT jint JNICALL Java_com_ralbenex_imgproc_ImgProc_criminisiInpaint(JNIEnv *, jclass, jlong image, jlong mask,
        jint) {
    return inpaintInPlace(image, mask, cv::INPAINT_NS);
}

JNIEXPORT jint JNICALL Java_com_ralbenex_imgproc_ImgProc_laplacianInpaint(JNIEnv *, jclass, jlong image, jlong mask,
        jboolean, jint, jint, jint, jint, jint, jdouble) {
    return inpaintInPlace(image, mask, cv::INPAINT_TELEA);
}

JNIEXPORT jint JNICALL Java_com_ralbenex_imgproc_ImgProc_modelInpaint(JNIEnv *, jclass, jlong image, jlong mask,
        jint) {
    return inpaintInPlace(image, mask, cv::INPAINT_NS);
}

// Writes an 8-bit alpha matte of the main subject into `alpha` (the single-channel Mat that
// extractAlpha allocates), by GrabCut seeded with the image border as background.
JNIEXPORT jint JNICALL Java_com_ralbenex_imgproc_ImgProc_segmentationAlpha(JNIEnv *, jclass, jlong alphaAddr,
        jlong imageAddr) {
    cv::Mat *alpha = reinterpret_cast<cv::Mat *>(alphaAddr);
    cv::Mat *image = reinterpret_cast<cv::Mat *>(imageAddr);
    if (!alpha || !image || image->rows < 8 || image->cols < 8 || image->depth() != CV_8U ||
        (image->channels() != 3 && image->channels() != 4) || alpha->size() != image->size() ||
        alpha->type() != CV_8UC1)
        return kBadInput;
    try {
        // GrabCut runs on a copy of at most 512 pixels a side; the matte is scaled back up smoothly.
        double scale = std::min(1.0, 512.0 / std::max(image->rows, image->cols));
        cv::Mat colour = *image, small, labels, bgModel, fgModel;
        if (image->channels() == 4) cv::cvtColor(*image, colour, cv::COLOR_BGRA2BGR);
        cv::resize(colour, small, cv::Size(), scale, scale, cv::INTER_AREA);
        int border = std::max(2, std::min(small.rows, small.cols) / 20);
        cv::Rect subject(border, border, small.cols - 2 * border, small.rows - 2 * border);
        cv::grabCut(small, labels, subject, bgModel, fgModel, 5, cv::GC_INIT_WITH_RECT);
        cv::Mat matte = (labels & 1) * 255;
        cv::resize(matte, *alpha, alpha->size(), 0, 0, cv::INTER_LINEAR);
        return 0;
    } catch (const std::exception &) {
        return kFailed;
    }
}

}
