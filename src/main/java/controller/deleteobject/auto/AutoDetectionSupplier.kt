package controller.deleteobject.auto

import app.shortcut.AppConfig
import controller.deleteobject.auto.detection.DetectionService

/** The object-detection service of the app's region. */
class AutoDetectionSupplier : DetectionService by DetectionService.create(AppConfig.isChineseLocale)
