/*
 * Plugs Moshi into Retrofit. For each declared body type it looks up a Moshi adapter, narrowed by
 * any qualifier annotations. Responses are parsed through that adapter, and requests are written
 * by JsonRequestBodyConverter around the adapter.
 */
package converter

import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.Moshi
import network.json.JsonRequestBodyConverter
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Reads and writes bodies as JSON through the Moshi adapter of each declared type; only the
 * annotations marked @JsonQualifier take part in choosing the adapter.
 */
class JsonConverterFactory(private val moshi: Moshi) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // The adapter is looked up once, here, and the returned converter reuses it for every body
        // it reads.
        val adapter = moshi.adapter<Any>(type, qualifiers(annotations))
        // use closes the body even when parsing throws; a JSON null yields null.
        return Converter<ResponseBody, Any?> { body -> body.use { adapter.fromJson(it.source()) } }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        // Only the parameter annotations are passed on, so method annotations never change the
        // request adapter.
        return JsonRequestBodyConverter(moshi.adapter(type, qualifiers(parameterAnnotations)))
    }

    private fun qualifiers(annotations: Array<out Annotation>): Set<Annotation> =
        annotations.filter { it.annotationClass.java.isAnnotationPresent(JsonQualifier::class.java) }.toSet()
}
