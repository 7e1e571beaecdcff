package com.ralbenex.photoretouch.resources

import org.jetbrains.a.a.c_2

/**
 * Loading this object only builds the lazy holders; no ResourceInitializers factory runs yet.
 * Declaration order therefore says nothing about creation order, which follows the order of first
 * reads.
 */
internal object LazyRegistry {
    // Each value is created by ResourceInitializers on first access.
    val provider01: c_2 by lazy { ResourceInitializers.createProvider01() }
    /**
     * A factory must not read the property it is building. The holder's lock is reentrant for the
     * same thread, so that read would call the factory again and recurse without end. Factories
     * may read other properties here. But two factories that read each other from different
     * threads can deadlock, since each one holds its own holder's lock while it waits.
     */
    val provider02: c_2 by lazy { ResourceInitializers.createProvider02() }
    /**
     * If a factory throws, the exception reaches the reader and nothing is stored. The next read
     * calls the factory again, so a failing factory is retried on every access instead of its
     * failure being cached.
     */
    val provider03: c_2 by lazy { ResourceInitializers.createProvider03() }
    /**
     * These use the default synchronized lazy mode. When several threads first read the same
     * property at once, its factory runs only once and all of them receive that one instance. The
     * instance is then kept for as long as this object lives.
     */
    val provider04: c_2 by lazy { ResourceInitializers.createProvider04() }
    /**
     * The public properties state c_2 explicitly. A factory whose return type stops matching fails
     * to compile here rather than at every caller. The private ones take whatever type their
     * factory returns.
     */
    val provider05: c_2 by lazy { ResourceInitializers.createProvider05() }
    // The extraProvider values are set up like the others but never read.
    private val extraProvider01 by lazy { ResourceInitializers.createExtraProvider01() }
    val provider06: c_2 by lazy { ResourceInitializers.createProvider06() }
    val provider07: c_2 by lazy { ResourceInitializers.createProvider07() }
    val provider08: c_2 by lazy { ResourceInitializers.createProvider08() }
    val provider09: c_2 by lazy { ResourceInitializers.createProvider09() }
    val provider10: c_2 by lazy { ResourceInitializers.createProvider10() }
    val provider11: c_2 by lazy { ResourceInitializers.createProvider11() }
    val provider12: c_2 by lazy { ResourceInitializers.createProvider12() }
    val provider13: c_2 by lazy { ResourceInitializers.createProvider13() }
    val provider14: c_2 by lazy { ResourceInitializers.createProvider14() }
    val provider15: c_2 by lazy { ResourceInitializers.createProvider15() }
    val provider16: c_2 by lazy { ResourceInitializers.createProvider16() }
    val provider17: c_2 by lazy { ResourceInitializers.createProvider17() }
    val provider18: c_2 by lazy { ResourceInitializers.createProvider18() }
    val provider19: c_2 by lazy { ResourceInitializers.createProvider19() }
    private val extraProvider02 by lazy { ResourceInitializers.createExtraProvider02() }
    val provider20: c_2 by lazy { ResourceInitializers.createProvider20() }
    val provider21: c_2 by lazy { ResourceInitializers.createProvider21() }
    val provider22: c_2 by lazy { ResourceInitializers.createProvider22() }
    private val extraProvider03 by lazy { ResourceInitializers.createExtraProvider03() }
    val provider23: c_2 by lazy { ResourceInitializers.createProvider23() }
    private val extraProvider04 by lazy { ResourceInitializers.createExtraProvider04() }
    val provider24: c_2 by lazy { ResourceInitializers.createProvider24() }
    val provider25: c_2 by lazy { ResourceInitializers.createProvider25() }
    private val extraProvider05 by lazy { ResourceInitializers.createExtraProvider05() }
    val provider26: c_2 by lazy { ResourceInitializers.createProvider26() }
    val provider27: c_2 by lazy { ResourceInitializers.createProvider27() }
    val provider28: c_2 by lazy { ResourceInitializers.createProvider28() }
    val provider29: c_2 by lazy { ResourceInitializers.createProvider29() }
    val provider30: c_2 by lazy { ResourceInitializers.createProvider30() }
    val provider31: c_2 by lazy { ResourceInitializers.createProvider31() }
    val provider32: c_2 by lazy { ResourceInitializers.createProvider32() }
    val provider33: c_2 by lazy { ResourceInitializers.createProvider33() }
    val provider34: c_2 by lazy { ResourceInitializers.createProvider34() }
    val provider35: c_2 by lazy { ResourceInitializers.createProvider35() }
    val provider36: c_2 by lazy { ResourceInitializers.createProvider36() }
    val provider37: c_2 by lazy { ResourceInitializers.createProvider37() }
    val provider38: c_2 by lazy { ResourceInitializers.createProvider38() }
    private val extraProvider06 by lazy { ResourceInitializers.createExtraProvider06() }
    private val extraProvider07 by lazy { ResourceInitializers.createExtraProvider07() }
    val provider39: c_2 by lazy { ResourceInitializers.createProvider39() }
    val provider40: c_2 by lazy { ResourceInitializers.createProvider40() }
    private val extraProvider08 by lazy { ResourceInitializers.createExtraProvider08() }
    private val extraProvider09 by lazy { ResourceInitializers.createExtraProvider09() }
    private val extraProvider10 by lazy { ResourceInitializers.createExtraProvider10() }
    private val extraProvider11 by lazy { ResourceInitializers.createExtraProvider11() }
    val provider41: c_2 by lazy { ResourceInitializers.createProvider41() }
    val provider42: c_2 by lazy { ResourceInitializers.createProvider42() }
    private val extraProvider12 by lazy { ResourceInitializers.createExtraProvider12() }
    private val extraProvider13 by lazy { ResourceInitializers.createExtraProvider13() }
    val provider43: c_2 by lazy { ResourceInitializers.createProvider43() }
    private val extraProvider14 by lazy { ResourceInitializers.createExtraProvider14() }
    val provider44: c_2 by lazy { ResourceInitializers.createProvider44() }
    val provider45: c_2 by lazy { ResourceInitializers.createProvider45() }
    val provider46: c_2 by lazy { ResourceInitializers.createProvider46() }
    private val extraProvider15 by lazy { ResourceInitializers.createExtraProvider15() }
    val provider47: c_2 by lazy { ResourceInitializers.createProvider47() }
    val provider48: c_2 by lazy { ResourceInitializers.createProvider48() }
    val provider49: c_2 by lazy { ResourceInitializers.createProvider49() }
    val provider50: c_2 by lazy { ResourceInitializers.createProvider50() }
    val provider51: c_2 by lazy { ResourceInitializers.createProvider51() }
    val provider52: c_2 by lazy { ResourceInitializers.createProvider52() }
    val provider53: c_2 by lazy { ResourceInitializers.createProvider53() }
    val provider54: c_2 by lazy { ResourceInitializers.createProvider54() }
    val provider55: c_2 by lazy { ResourceInitializers.createProvider55() }
    val provider56: c_2 by lazy { ResourceInitializers.createProvider56() }
    val provider57: c_2 by lazy { ResourceInitializers.createProvider57() }
    val provider58: c_2 by lazy { ResourceInitializers.createProvider58() }
    val provider59: c_2 by lazy { ResourceInitializers.createProvider59() }
    val provider60: c_2 by lazy { ResourceInitializers.createProvider60() }
    val provider61: c_2 by lazy { ResourceInitializers.createProvider61() }
    val provider62: c_2 by lazy { ResourceInitializers.createProvider62() }
    val provider63: c_2 by lazy { ResourceInitializers.createProvider63() }
    val provider64: c_2 by lazy { ResourceInitializers.createProvider64() }
    val provider65: c_2 by lazy { ResourceInitializers.createProvider65() }
    val provider66: c_2 by lazy { ResourceInitializers.createProvider66() }
    val provider67: c_2 by lazy { ResourceInitializers.createProvider67() }
    val provider68: c_2 by lazy { ResourceInitializers.createProvider68() }
    val provider69: c_2 by lazy { ResourceInitializers.createProvider69() }
    val provider70: c_2 by lazy { ResourceInitializers.createProvider70() }
    val provider71: c_2 by lazy { ResourceInitializers.createProvider71() }
    val provider72: c_2 by lazy { ResourceInitializers.createProvider72() }
    val provider73: c_2 by lazy { ResourceInitializers.createProvider73() }
    val provider74: c_2 by lazy { ResourceInitializers.createProvider74() }
    val provider75: c_2 by lazy { ResourceInitializers.createProvider75() }
    val provider76: c_2 by lazy { ResourceInitializers.createProvider76() }
    val provider77: c_2 by lazy { ResourceInitializers.createProvider77() }
    val provider78: c_2 by lazy { ResourceInitializers.createProvider78() }
    val provider79: c_2 by lazy { ResourceInitializers.createProvider79() }
    val provider80: c_2 by lazy { ResourceInitializers.createProvider80() }
    private val extraProvider16 by lazy { ResourceInitializers.createExtraProvider16() }
    val provider81: c_2 by lazy { ResourceInitializers.createProvider81() }
    val provider82: c_2 by lazy { ResourceInitializers.createProvider82() }
    private val extraProvider17 by lazy { ResourceInitializers.createExtraProvider17() }
}
