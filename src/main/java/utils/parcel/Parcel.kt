/*
 * Serializes ints, longs, floats, booleans, byte arrays, strings and float arrays into an okio
 * Buffer, and reads them back. No type tags are stored, so values must be read in exactly the
 * order they were written. Multi-byte numbers are big-endian. Nullable arrays and strings carry an
 * Int length prefix, with -1 meaning null. writeTo moves the encoded bytes into a sink.
 */
package utils.parcel

import okio.Buffer
import okio.BufferedSink
import okio.ByteString.Companion.encodeUtf8

/**
 * # 封送处理
 *
 * 将数据有效且无缝地转换为可存储和可传输的形式，同时其结果可在更高阶段逆转数据转换的过程。
 * 许多计算机程序在其执行期间生成的数据，最终写入文件系统中的文件或放入数据库中，以供以后检索。
 *
 * - 提供内存友好且高效的字节数据或基本数据类型的序列化和反序列化的方式，而无需执行大量资源开销的 Java 标准序列化。
 *
 * @param internalBuffer 内部构建的缓冲区
 */
class Parcel(private val internalBuffer: Buffer = Buffer()) {

    /**
     * 从缓冲区读取int类型
     */
    fun readInt(): Int = internalBuffer.readInt()

    /**
     * 将int类型写入缓冲区
     *
     * @param value 要写入的int类型
     */
    fun writeInt(value: Int) {
        internalBuffer.writeInt(value)
    }

    /**
     * 将Boolean类型写入缓冲区
     *
     * @param value 要写入的Boolean类型
     */
    fun writeBoolean(value: Boolean) {
        // A boolean takes one byte, and readBoolean treats only 1 as true, so any other byte reads
        // back as false.
        internalBuffer.writeByte(if (value) 1 else 0)
    }

    /**
     * 从缓冲区读取boolean类型
     */
    fun readBoolean() = internalBuffer.readByte() == 1.toByte()

    /**
     * 将Float类型写入缓冲区
     *
     * @param value 要写入的Float类型
     */
    fun writeFloat(value: Float) {
        // A float is stored as its IEEE 754 bits, four bytes like an Int, so -0.0 and infinities
        // round-trip.
        internalBuffer.writeInt(value.toBits())
    }

    /**
     * 从缓冲区读取Float类型
     *
     */
    fun readFloat(): Float {
        return Float.fromBits(internalBuffer.readInt())
    }

    /**
     * 从缓冲区读取Long类型
     */
    fun readLong(): Long = internalBuffer.readLong()

    /**
     * 将Long类型写入缓冲区
     *
     * @param value 要写入的Long类型
     */
    fun writeLong(value: Long) {
        internalBuffer.writeLong(value)
    }

    /**
     * 将ByteArray写入缓冲区
     *
     * @param value 要写入的ByteArray
     */
    fun writeByteArray(value: ByteArray?) {
        if (value == null) {
            // The length -1 marks null, while an empty array writes 0 and reads back as an empty
            // array.
            writeInt(-1)
            return
        }
        writeInt(value.size)
        internalBuffer.write(value)
    }

    /**
     * 从缓冲区读取ByteArray
     */
    fun readByteArray(): ByteArray? {
        val count = internalBuffer.readInt()
        if (count == -1) return null
        return internalBuffer.readByteArray(count.toLong())
    }

    /**
     * 从缓冲区读取String
     */
    fun readString(): String? {
        val count = internalBuffer.readInt()
        if (count == -1) return null
        // The count is the UTF-8 byte length written by writeString, not the character count.
        return internalBuffer.readUtf8(count.toLong())
    }

    /**
     * 将String写入缓冲区
     *
     * @param value 要写入的String
     */
    fun writeString(value: String?) {
        if (value == null) {
            writeInt(-1)
            return
        }
        // The string is encoded first so that the prefix holds bytes, not chars: "é" has length 1
        // but takes 2 bytes.
        val encoded = value.encodeUtf8()
        writeInt(encoded.size)
        internalBuffer.write(encoded)
    }

    /**
     * 将FloatArray写入缓冲区
     *
     * @param value 要写入的FloatArray
     */
    fun writeFloatArray(value: FloatArray?) {
        if (value == null) {
            writeInt(-1)
            return
        }
        writeInt(value.size)
        // Each element takes four bytes, so a 3-element array takes 4 + 12 = 16 bytes.
        value.forEach(::writeFloat)
    }

    /**
     * 从缓冲区读取FloatArray
     */
    fun readFloatArray(): FloatArray? {
        val count = internalBuffer.readInt()
        if (count == -1) return null
        val array = FloatArray(count)
        for (index in 0..<count) {
            array[index] = readFloat()
        }
        return array
    }

    /**
     * 将内部缓冲区内容追加到输出流
     *
     * @param sink 输出目标，必须为有效接收器，不能为null
     */
    fun writeTo(sink: BufferedSink) {
        // writeAll reads the internal buffer until it is empty, so a second call writes nothing.
        sink.writeAll(internalBuffer)
    }

    // 伴随对象
    companion object COMPANION
}
