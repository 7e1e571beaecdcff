/*
 * Suspending contract that turns a SaveRequest into SaveOutputData, or null.
 */
package ui.main.dialog.save

interface ImageEncoder { suspend fun encode(request: SaveRequest): SaveOutputData? }
