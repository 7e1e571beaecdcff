package utils.parcel

import h.e_2
import h.f_2
import h.h_2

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
class Parcel(private val internalBuffer: e_2 = e_2()) {

    /**
     * 从缓冲区读取int类型
     */
    fun readInt(): Int = internalBuffer.j()

    /**
     * 将int类型写入缓冲区
     *
     * @param value 要写入的int类型
     */
    fun writeInt(value: Int) {
        internalBuffer.d(value)
    }

    /**
     * 将Boolean类型写入缓冲区
     *
     * @param value 要写入的Boolean类型
     */
    fun writeBoolean(value: Boolean) {
        // Stored as 1 or 0; readBoolean treats only 1 as true.
        internalBuffer.b(if (value) 1 else 0)
    }

    /**
     * 从缓冲区读取boolean类型
     */
    fun readBoolean() = internalBuffer.h() == 1

    /**
     * 将Float类型写入缓冲区
     *
     * @param value 要写入的Float类型
     */
    fun writeFloat(value: Float) {
        // Raw bits go through the same call as writeInt, so readFloat restores the value with
        // Float.fromBits.
        internalBuffer.d(value.toBits())
    }

    /**
     * 从缓冲区读取Float类型
     *
     */
    fun readFloat(): Float {
        return Float.fromBits(internalBuffer.j())
    }

    /**
     * 从缓冲区读取Long类型
     */
    fun readLong(): Long = internalBuffer.k()

    /**
     * 将Long类型写入缓冲区
     *
     * @param value 要写入的Long类型
     */
    fun writeLong(value: Long) {
        internalBuffer.i(value)
    }

    /**
     * 将ByteArray写入缓冲区
     *
     * @param value 要写入的ByteArray
     */
    fun writeByteArray(value: ByteArray?) {
        if (value == null) {
            // A length of -1 marks null, so readers return null, while an empty array keeps length
            // 0.
            writeInt(-1)
            return
        }
        writeInt(value.size)
        internalBuffer.a(value)
    }

    /**
     * 从缓冲区读取ByteArray
     */
    fun readByteArray(): ByteArray? {
        // Values carry no type tags, so reads must follow the exact order of the writes.
        val count = internalBuffer.j()
        if (count == -1) return null
        return internalBuffer.g(count)
    }

    /**
     * 从缓冲区读取String
     */
    fun readString(): String? {
        val count = internalBuffer.j()
        if (count == -1) return null
        return internalBuffer.e(count)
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
        val encoded = h_2.a.a(value)
        // The length prefix comes from encoded, not value, matching the bytes appended next.
        writeInt(encoded.g())
        internalBuffer.a(encoded)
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
        // Written after the count and in element order; readFloatArray reads them back one by one.
        value.forEach(::writeFloat)
    }

    /**
     * 从缓冲区读取FloatArray
     */
    fun readFloatArray(): FloatArray? {
        val count = internalBuffer.j()
        if (count == -1) return null
        // A count of 0 gives an empty array; a count below -1 makes FloatArray throw.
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
    fun writeTo(sink: f_2) {
        sink.a(internalBuffer)
    }

    // 伴随对象
    companion object COMPANION
}
