package com.teldafen.mobile.oppo.privilege

import com.google.protobuf.nano.CodedInputByteBufferNano
import com.google.protobuf.nano.CodedOutputByteBufferNano
import com.google.protobuf.nano.MessageNano
import com.google.protobuf.nano.WireFormatNano

/**
 * Server pushes of OPPO user notices. Each carries [message], a JSON string
 * `{"type": "userArrivalBroadcast" | "levelChange", "content": "<json>"}`.
 */
object UserPrivilegeProtocol {

    /**
     * The notices are nano messages that the ent core decodes by class, so nothing needs adding
     * to a protocol table; UserPrivilegeCoreImpl still calls this before it subscribes.
     */
    @JvmStatic
    fun registerProtocols() {
    }

    /** A notice pushed to the room. */
    class OppoUserNotifyBroadcast : NoticeMessage()

    /** A notice pushed only to the users it names. */
    class OppoUserOnlyNotifyBroadcast : NoticeMessage()

    /** A message with one string field, `message = 1`. */
    abstract class NoticeMessage : MessageNano() {
        @JvmField
        var message: String = ""

        override fun writeTo(output: CodedOutputByteBufferNano) {
            // An empty message is not written, so it reads back as the default "".
            if (message != "") output.writeString(1, message)
            super.writeTo(output)
        }

        override fun computeSerializedSize(): Int {
            var size = super.computeSerializedSize()
            // This must test the same condition as writeTo, or the computed size will not match
            // the bytes written.
            if (message != "") size += CodedOutputByteBufferNano.computeStringSize(1, message)
            return size
        }

        override fun mergeFrom(input: CodedInputByteBufferNano): MessageNano {
            while (true) {
                when (val tag = input.readTag()) {
                    // Tag 0 marks the end of the input.
                    0 -> return this
                    // Tag 10 is field 1, length-delimited: (1 << 3) | 2.
                    10 -> message = input.readString()
                    else -> if (!WireFormatNano.parseUnknownField(input, tag)) return this
                }
            }
        }
    }
}
