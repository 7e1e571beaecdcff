package app.selrabex

/**
 *
 * 处理绘制接收Touch的Delegate
 *
 */
interface SelraBexDelegate : DrawDelegate, TouchDelegate
