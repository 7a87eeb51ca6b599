package app.gson.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.math.BigDecimal

/**
 * Reads a value the server may send as null, "", a number or a string, and falls back to the
 * type's empty value where it can't be read, so one odd field doesn't fail the whole response.
 */
abstract class LenientAdapter<T : Any>(private val empty: T, private val parse: (String) -> T?) : TypeAdapter<T>() {

    override fun read(reader: JsonReader): T = when (reader.peek()) {
        JsonToken.NULL -> empty.also { reader.nextNull() }
        JsonToken.BOOLEAN -> parse(reader.nextBoolean().toString()) ?: empty
        JsonToken.BEGIN_OBJECT, JsonToken.BEGIN_ARRAY -> empty.also { reader.skipValue() }
        else -> parse(reader.nextString()) ?: empty
    }

    override fun write(writer: JsonWriter, value: T?) {
        when (value) {
            null -> writer.nullValue()
            is Number -> writer.value(value)
            is Boolean -> writer.value(value)
            else -> writer.value(value.toString())
        }
    }
}

class StringAdapter : LenientAdapter<String>("", { it })

class BooleanAdapter : LenientAdapter<Boolean>(false, { it == "1" || it.equals("true", true) })

class BigDecimalAdapter : LenientAdapter<BigDecimal>(BigDecimal.ZERO, { it.toBigDecimalOrNull() })

class DoubleAdapter : LenientAdapter<Double>(0.0, { it.toDoubleOrNull() })

class FloatAdapter : LenientAdapter<Float>(0f, { it.toFloatOrNull() })

class IntegerAdapter : LenientAdapter<Int>(0, { it.toIntOrNull() ?: it.toDoubleOrNull()?.toInt() })

class LongAdapter : LenientAdapter<Long>(0L, { it.toLongOrNull() ?: it.toDoubleOrNull()?.toLong() })
