/*
 * Lets Retrofit turn request objects into JSON bodies and JSON response bodies into objects, using
 * Gson in lenient mode. For each endpoint type Retrofit asks the factory for a converter. The
 * factory looks up Gson's TypeAdapter for that type and wraps it in one of two inner converter
 * classes, which do the actual writing or reading. Both converters share the factory's Gson
 * instance.
 */
package com.calvemex.weathers.ir;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 使用宽松模式的Gson在对象与JSON之间转换请求体和响应体
 */

public class JsonConverterFactory extends Converter.Factory {

    /**
     * 使用默认的 {@link Gson} 创建实例
     */
    public static JsonConverterFactory create() {
        return create(new Gson());
    }

    /**
     * 使用指定的 {@code gson} 创建实例
     */
    public static JsonConverterFactory create(Gson gson) {
        return new JsonConverterFactory(gson);
    }

    private final Gson gson;

    private JsonConverterFactory(Gson gson) {
        // Rejects a null Gson at setup time, so the failure shows here and not at the first
        // request.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
    }

    /**
     * 请求对象的转换器
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));//Gson的TypeAdapter代表Model类型
        return new JsonRequestConverter<>(gson, adapter);
    }


    /**
     * 响应体的转换器
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));//Gson的TypeAdapter代表Model类型
        return new JsonResponseConverter<>(gson, adapter);
    }

    /**
     * 实现转化接口
     * 实现数据请求时object->json数据
     */
    public class JsonRequestConverter<T> implements Converter<T, RequestBody> {
        /**
         * Content type sent with every request body; it matches the UTF-8 charset the writer below
         * encodes with.
         */
        private final MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");
        private final Charset charset = Charset.forName("UTF-8");
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        JsonRequestConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            Buffer buffer = new Buffer();

            // The JSON is written into an in-memory Okio buffer and turned into the request body
            // only after writing ends.
            OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), charset);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            // Lenient writing accepts values strict JSON refuses, such as NaN or infinite numbers.
            jsonWriter.setLenient(true);
            //将对象写为json数据
            adapter.write(jsonWriter, value);
            // Closing flushes the JsonWriter and the OutputStreamWriter into the buffer; reading
            // the bytes before this could give a truncated body.
            jsonWriter.close();
            return RequestBody.create(mediaType, buffer.readByteString());
        }
    }

    /**
     * 实现转化接口
     * 实现数据响应时json->object数据
     */
    public class JsonResponseConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        JsonResponseConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            //获取响应体的字符流
            JsonReader jsonReader = gson.newJsonReader(value.charStream());
            // Lenient reading tolerates non-standard input such as unquoted names or single-quoted
            // strings.
            jsonReader.setLenient(true);
            // The finally block releases the response body whether reading succeeds or throws.
            try {
                //通过TypeAdapter读取json数据得到对象
                return adapter.read(jsonReader);
            } finally {
                //关闭响应体
                value.close();
            }
        }
    }
}
