package com.ralbenex.photoretouch.app.generated.resources

import org.jetbrains.a.a.q

/**
 * A single instance is created on first access to CacheHolder. Its field initializers only build
 * Lazy wrappers, so creating the object never calls loadLabelText; each load is put off until its
 * own getter is read.
 */
internal object CacheHolder {
    /**
     * Each lazyProviderN passes its own suffix N to loadLabelText, and providerN reads
     * lazyProviderN, so the number in the name and the argument must stay equal. For example,
     * lazyProvider7 loads index 7 and is read only by provider7. Lazy with no mode argument is
     * synchronized: the block runs at most once even when several threads read the same provider
     * together, and every later read returns the stored result. If loadLabelText throws, nothing
     * is stored, the exception reaches the caller, and the next read calls loadLabelText again
     * with the same index.
     */
    private val lazyProvider0: Lazy<q> = lazy { loadLabelText(0) }
    private val lazyProvider1: Lazy<q> = lazy { loadLabelText(1) }
    private val lazyProvider2: Lazy<q> = lazy { loadLabelText(2) }
    private val lazyProvider3: Lazy<q> = lazy { loadLabelText(3) }
    private val lazyProvider4: Lazy<q> = lazy { loadLabelText(4) }
    private val lazyProvider5: Lazy<q> = lazy { loadLabelText(5) }
    private val lazyProvider6: Lazy<q> = lazy { loadLabelText(6) }
    private val lazyProvider7: Lazy<q> = lazy { loadLabelText(7) }
    private val lazyProvider8: Lazy<q> = lazy { loadLabelText(8) }
    private val lazyProvider9: Lazy<q> = lazy { loadLabelText(9) }
    private val lazyProvider10: Lazy<q> = lazy { loadLabelText(10) }
    private val lazyProvider11: Lazy<q> = lazy { loadLabelText(11) }
    private val lazyProvider12: Lazy<q> = lazy { loadLabelText(12) }
    private val lazyProvider13: Lazy<q> = lazy { loadLabelText(13) }
    private val lazyProvider14: Lazy<q> = lazy { loadLabelText(14) }
    private val lazyProvider15: Lazy<q> = lazy { loadLabelText(15) }
    private val lazyProvider16: Lazy<q> = lazy { loadLabelText(16) }
    private val lazyProvider17: Lazy<q> = lazy { loadLabelText(17) }
    private val lazyProvider18: Lazy<q> = lazy { loadLabelText(18) }
    private val lazyProvider19: Lazy<q> = lazy { loadLabelText(19) }
    private val lazyProvider20: Lazy<q> = lazy { loadLabelText(20) }
    private val lazyProvider21: Lazy<q> = lazy { loadLabelText(21) }
    private val lazyProvider22: Lazy<q> = lazy { loadLabelText(22) }
    private val lazyProvider23: Lazy<q> = lazy { loadLabelText(23) }
    private val lazyProvider24: Lazy<q> = lazy { loadLabelText(24) }
    private val lazyProvider25: Lazy<q> = lazy { loadLabelText(25) }
    private val lazyProvider26: Lazy<q> = lazy { loadLabelText(26) }
    private val lazyProvider27: Lazy<q> = lazy { loadLabelText(27) }
    private val lazyProvider28: Lazy<q> = lazy { loadLabelText(28) }
    private val lazyProvider29: Lazy<q> = lazy { loadLabelText(29) }
    private val lazyProvider30: Lazy<q> = lazy { loadLabelText(30) }
    private val lazyProvider31: Lazy<q> = lazy { loadLabelText(31) }
    private val lazyProvider32: Lazy<q> = lazy { loadLabelText(32) }
    private val lazyProvider33: Lazy<q> = lazy { loadLabelText(33) }
    private val lazyProvider34: Lazy<q> = lazy { loadLabelText(34) }
    private val lazyProvider35: Lazy<q> = lazy { loadLabelText(35) }
    private val lazyProvider36: Lazy<q> = lazy { loadLabelText(36) }
    private val lazyProvider37: Lazy<q> = lazy { loadLabelText(37) }
    private val lazyProvider38: Lazy<q> = lazy { loadLabelText(38) }
    private val lazyProvider39: Lazy<q> = lazy { loadLabelText(39) }
    private val lazyProvider40: Lazy<q> = lazy { loadLabelText(40) }
    private val lazyProvider41: Lazy<q> = lazy { loadLabelText(41) }
    private val lazyProvider42: Lazy<q> = lazy { loadLabelText(42) }
    private val lazyProvider43: Lazy<q> = lazy { loadLabelText(43) }
    private val lazyProvider44: Lazy<q> = lazy { loadLabelText(44) }
    private val lazyProvider45: Lazy<q> = lazy { loadLabelText(45) }
    private val lazyProvider46: Lazy<q> = lazy { loadLabelText(46) }
    private val lazyProvider47: Lazy<q> = lazy { loadLabelText(47) }
    private val lazyProvider48: Lazy<q> = lazy { loadLabelText(48) }
    private val lazyProvider49: Lazy<q> = lazy { loadLabelText(49) }
    private val lazyProvider50: Lazy<q> = lazy { loadLabelText(50) }
    private val lazyProvider51: Lazy<q> = lazy { loadLabelText(51) }
    private val lazyProvider52: Lazy<q> = lazy { loadLabelText(52) }
    private val lazyProvider53: Lazy<q> = lazy { loadLabelText(53) }
    private val lazyProvider54: Lazy<q> = lazy { loadLabelText(54) }
    private val lazyProvider55: Lazy<q> = lazy { loadLabelText(55) }
    private val lazyProvider56: Lazy<q> = lazy { loadLabelText(56) }
    private val lazyProvider57: Lazy<q> = lazy { loadLabelText(57) }
    private val lazyProvider58: Lazy<q> = lazy { loadLabelText(58) }
    private val lazyProvider59: Lazy<q> = lazy { loadLabelText(59) }
    private val lazyProvider60: Lazy<q> = lazy { loadLabelText(60) }
    private val lazyProvider61: Lazy<q> = lazy { loadLabelText(61) }
    private val lazyProvider62: Lazy<q> = lazy { loadLabelText(62) }
    private val lazyProvider63: Lazy<q> = lazy { loadLabelText(63) }
    private val lazyProvider64: Lazy<q> = lazy { loadLabelText(64) }
    private val lazyProvider65: Lazy<q> = lazy { loadLabelText(65) }
    private val lazyProvider66: Lazy<q> = lazy { loadLabelText(66) }
    private val lazyProvider67: Lazy<q> = lazy { loadLabelText(67) }
    private val lazyProvider68: Lazy<q> = lazy { loadLabelText(68) }
    private val lazyProvider69: Lazy<q> = lazy { loadLabelText(69) }
    private val lazyProvider70: Lazy<q> = lazy { loadLabelText(70) }
    private val lazyProvider71: Lazy<q> = lazy { loadLabelText(71) }
    private val lazyProvider72: Lazy<q> = lazy { loadLabelText(72) }
    private val lazyProvider73: Lazy<q> = lazy { loadLabelText(73) }
    private val lazyProvider74: Lazy<q> = lazy { loadLabelText(74) }
    private val lazyProvider75: Lazy<q> = lazy { loadLabelText(75) }
    private val lazyProvider76: Lazy<q> = lazy { loadLabelText(76) }
    private val lazyProvider77: Lazy<q> = lazy { loadLabelText(77) }
    private val lazyProvider78: Lazy<q> = lazy { loadLabelText(78) }
    private val lazyProvider79: Lazy<q> = lazy { loadLabelText(79) }
    private val lazyProvider80: Lazy<q> = lazy { loadLabelText(80) }
    private val lazyProvider81: Lazy<q> = lazy { loadLabelText(81) }
    private val lazyProvider82: Lazy<q> = lazy { loadLabelText(82) }
    private val lazyProvider83: Lazy<q> = lazy { loadLabelText(83) }
    private val lazyProvider84: Lazy<q> = lazy { loadLabelText(84) }
    private val lazyProvider85: Lazy<q> = lazy { loadLabelText(85) }
    private val lazyProvider86: Lazy<q> = lazy { loadLabelText(86) }
    private val lazyProvider87: Lazy<q> = lazy { loadLabelText(87) }
    private val lazyProvider88: Lazy<q> = lazy { loadLabelText(88) }
    private val lazyProvider89: Lazy<q> = lazy { loadLabelText(89) }
    private val lazyProvider90: Lazy<q> = lazy { loadLabelText(90) }
    private val lazyProvider91: Lazy<q> = lazy { loadLabelText(91) }
    private val lazyProvider92: Lazy<q> = lazy { loadLabelText(92) }
    private val lazyProvider93: Lazy<q> = lazy { loadLabelText(93) }
    private val lazyProvider94: Lazy<q> = lazy { loadLabelText(94) }
    private val lazyProvider95: Lazy<q> = lazy { loadLabelText(95) }
    private val lazyProvider96: Lazy<q> = lazy { loadLabelText(96) }
    private val lazyProvider97: Lazy<q> = lazy { loadLabelText(97) }
    private val lazyProvider98: Lazy<q> = lazy { loadLabelText(98) }
    private val lazyProvider99: Lazy<q> = lazy { loadLabelText(99) }
    private val lazyProvider100: Lazy<q> = lazy { loadLabelText(100) }
    private val lazyProvider101: Lazy<q> = lazy { loadLabelText(101) }
    private val lazyProvider102: Lazy<q> = lazy { loadLabelText(102) }
    private val lazyProvider103: Lazy<q> = lazy { loadLabelText(103) }
    private val lazyProvider104: Lazy<q> = lazy { loadLabelText(104) }
    private val lazyProvider105: Lazy<q> = lazy { loadLabelText(105) }
    private val lazyProvider106: Lazy<q> = lazy { loadLabelText(106) }
    private val lazyProvider107: Lazy<q> = lazy { loadLabelText(107) }
    private val lazyProvider108: Lazy<q> = lazy { loadLabelText(108) }
    private val lazyProvider109: Lazy<q> = lazy { loadLabelText(109) }
    private val lazyProvider110: Lazy<q> = lazy { loadLabelText(110) }
    private val lazyProvider111: Lazy<q> = lazy { loadLabelText(111) }
    private val lazyProvider112: Lazy<q> = lazy { loadLabelText(112) }
    private val lazyProvider113: Lazy<q> = lazy { loadLabelText(113) }
    private val lazyProvider114: Lazy<q> = lazy { loadLabelText(114) }
    private val lazyProvider115: Lazy<q> = lazy { loadLabelText(115) }
    private val lazyProvider116: Lazy<q> = lazy { loadLabelText(116) }
    private val lazyProvider117: Lazy<q> = lazy { loadLabelText(117) }
    private val lazyProvider118: Lazy<q> = lazy { loadLabelText(118) }
    private val lazyProvider119: Lazy<q> = lazy { loadLabelText(119) }
    private val lazyProvider120: Lazy<q> = lazy { loadLabelText(120) }
    private val lazyProvider121: Lazy<q> = lazy { loadLabelText(121) }
    private val lazyProvider122: Lazy<q> = lazy { loadLabelText(122) }
    private val lazyProvider123: Lazy<q> = lazy { loadLabelText(123) }
    private val lazyProvider124: Lazy<q> = lazy { loadLabelText(124) }
    private val lazyProvider125: Lazy<q> = lazy { loadLabelText(125) }
    /**
     * This is the last entry: indices run from 0 to 126 with no gaps, 127 in all. A new entry
     * would be lazyProvider127 calling loadLabelText(127), plus a matching provider127 getter
     * below.
     */
    private val lazyProvider126: Lazy<q> = lazy { loadLabelText(126) }

    // Lazy instances that are created but never stored or read.
    init {
        lazy { loadLabelText(2) }
        lazy { loadLabelText(15) }
        lazy { loadLabelText(26) }
        lazy { loadLabelText(28) }
        lazy { loadLabelText(6) }
        lazy { loadLabelText(7) }
        lazy { loadLabelText(10) }
        lazy { loadLabelText(11) }
        lazy { loadLabelText(12) }
        lazy { loadLabelText(13) }
        lazy { loadLabelText(16) }
        lazy { loadLabelText(17) }
        lazy { loadLabelText(19) }
        lazy { loadLabelText(61) }
        lazy { loadLabelText(62) }
    }

    /**
     * Reading providerN starts loadLabelText(N) for that N only, and the other entries stay
     * unloaded. The type is inferred from Lazy<q>, so each getter returns q. After the first read,
     * the same stored result comes back on every call; this holds unless the first call threw, in
     * which case the next read tries the load again.
     */
    val provider0 get() = lazyProvider0.value

    val provider1 get() = lazyProvider1.value

    val provider2 get() = lazyProvider2.value

    val provider3 get() = lazyProvider3.value

    val provider4 get() = lazyProvider4.value

    val provider5 get() = lazyProvider5.value

    val provider6 get() = lazyProvider6.value

    val provider7 get() = lazyProvider7.value

    val provider8 get() = lazyProvider8.value

    val provider9 get() = lazyProvider9.value

    val provider10 get() = lazyProvider10.value

    val provider11 get() = lazyProvider11.value

    val provider12 get() = lazyProvider12.value

    val provider13 get() = lazyProvider13.value

    val provider14 get() = lazyProvider14.value

    val provider15 get() = lazyProvider15.value

    val provider16 get() = lazyProvider16.value

    val provider17 get() = lazyProvider17.value

    val provider18 get() = lazyProvider18.value

    val provider19 get() = lazyProvider19.value

    val provider20 get() = lazyProvider20.value

    val provider21 get() = lazyProvider21.value

    val provider22 get() = lazyProvider22.value

    val provider23 get() = lazyProvider23.value

    val provider24 get() = lazyProvider24.value

    val provider25 get() = lazyProvider25.value

    val provider26 get() = lazyProvider26.value

    val provider27 get() = lazyProvider27.value

    val provider28 get() = lazyProvider28.value

    val provider29 get() = lazyProvider29.value

    val provider30 get() = lazyProvider30.value

    val provider31 get() = lazyProvider31.value

    val provider32 get() = lazyProvider32.value

    val provider33 get() = lazyProvider33.value

    val provider34 get() = lazyProvider34.value

    val provider35 get() = lazyProvider35.value

    val provider36 get() = lazyProvider36.value

    val provider37 get() = lazyProvider37.value

    val provider38 get() = lazyProvider38.value

    val provider39 get() = lazyProvider39.value

    val provider40 get() = lazyProvider40.value

    val provider41 get() = lazyProvider41.value

    val provider42 get() = lazyProvider42.value

    val provider43 get() = lazyProvider43.value

    val provider44 get() = lazyProvider44.value

    val provider45 get() = lazyProvider45.value

    val provider46 get() = lazyProvider46.value

    val provider47 get() = lazyProvider47.value

    val provider48 get() = lazyProvider48.value

    val provider49 get() = lazyProvider49.value

    val provider50 get() = lazyProvider50.value

    val provider51 get() = lazyProvider51.value

    val provider52 get() = lazyProvider52.value

    val provider53 get() = lazyProvider53.value

    val provider54 get() = lazyProvider54.value

    val provider55 get() = lazyProvider55.value

    val provider56 get() = lazyProvider56.value

    val provider57 get() = lazyProvider57.value

    val provider58 get() = lazyProvider58.value

    val provider59 get() = lazyProvider59.value

    val provider60 get() = lazyProvider60.value

    val provider61 get() = lazyProvider61.value

    val provider62 get() = lazyProvider62.value

    val provider63 get() = lazyProvider63.value

    val provider64 get() = lazyProvider64.value

    val provider65 get() = lazyProvider65.value

    val provider66 get() = lazyProvider66.value

    val provider67 get() = lazyProvider67.value

    val provider68 get() = lazyProvider68.value

    val provider69 get() = lazyProvider69.value

    val provider70 get() = lazyProvider70.value

    val provider71 get() = lazyProvider71.value

    val provider72 get() = lazyProvider72.value

    val provider73 get() = lazyProvider73.value

    val provider74 get() = lazyProvider74.value

    val provider75 get() = lazyProvider75.value

    val provider76 get() = lazyProvider76.value

    val provider77 get() = lazyProvider77.value

    val provider78 get() = lazyProvider78.value

    val provider79 get() = lazyProvider79.value

    val provider80 get() = lazyProvider80.value

    val provider81 get() = lazyProvider81.value

    val provider82 get() = lazyProvider82.value

    val provider83 get() = lazyProvider83.value

    val provider84 get() = lazyProvider84.value

    val provider85 get() = lazyProvider85.value

    val provider86 get() = lazyProvider86.value

    val provider87 get() = lazyProvider87.value

    val provider88 get() = lazyProvider88.value

    val provider89 get() = lazyProvider89.value

    val provider90 get() = lazyProvider90.value

    val provider91 get() = lazyProvider91.value

    val provider92 get() = lazyProvider92.value

    val provider93 get() = lazyProvider93.value

    val provider94 get() = lazyProvider94.value

    val provider95 get() = lazyProvider95.value

    val provider96 get() = lazyProvider96.value

    val provider97 get() = lazyProvider97.value

    val provider98 get() = lazyProvider98.value

    val provider99 get() = lazyProvider99.value

    val provider100 get() = lazyProvider100.value

    val provider101 get() = lazyProvider101.value

    val provider102 get() = lazyProvider102.value

    val provider103 get() = lazyProvider103.value

    val provider104 get() = lazyProvider104.value

    val provider105 get() = lazyProvider105.value

    val provider106 get() = lazyProvider106.value

    val provider107 get() = lazyProvider107.value

    val provider108 get() = lazyProvider108.value

    val provider109 get() = lazyProvider109.value

    val provider110 get() = lazyProvider110.value

    val provider111 get() = lazyProvider111.value

    val provider112 get() = lazyProvider112.value

    val provider113 get() = lazyProvider113.value

    val provider114 get() = lazyProvider114.value

    val provider115 get() = lazyProvider115.value

    val provider116 get() = lazyProvider116.value

    val provider117 get() = lazyProvider117.value

    val provider118 get() = lazyProvider118.value

    val provider119 get() = lazyProvider119.value

    val provider120 get() = lazyProvider120.value

    val provider121 get() = lazyProvider121.value

    val provider122 get() = lazyProvider122.value

    val provider123 get() = lazyProvider123.value

    val provider124 get() = lazyProvider124.value

    val provider125 get() = lazyProvider125.value

    /**
     * Getters map one to one onto the lazy fields above, in the same order from 0 to 126. Removing
     * a field without its getter, or the reverse, stops the file compiling rather than shifting
     * indices.
     */
    val provider126 get() = lazyProvider126.value

}
