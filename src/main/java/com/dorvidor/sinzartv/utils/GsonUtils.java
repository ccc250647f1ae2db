/*
 * Wraps Gson to convert between JSON text, Java objects and lists. Parse failures are printed and
 * give a null result, while the array readers skip each element that fails and keep the rest. The
 * object-to-type overloads convert by writing the object to JSON and reading it back as the target
 * type. The serializers return an empty string when Gson throws.
 */
package com.dorvidor.sinzartv.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GsonUtils {


  /**
   * 将Json数据解析成相应的映射对象
   */
  public static <T> T parseJsonWithGson(String jsonData, Class<T> type) {
    // 创建Gson对象
    T result = null;
    // Null or empty input returns null without building a Gson. Malformed JSON or a type mismatch
    // also returns null, after the stack trace is printed.
    if(!TextUtils.isEmpty(jsonData)) {
      Gson gson = new GsonBuilder().create();
      try {
        // 解析JSON
        result = gson.fromJson(jsonData, type);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return result;
  }

  /**
   * 将java对象经json转换成相应的映射对象
   */
  public static <T> T parseJsonWithGson(Object object, Class<T> type) {
    T result = null;
    Gson gson = new GsonBuilder().create();
    // Converts through a JSON round trip, so only fields with matching JSON names carry over. For
    // example, an object with id and name read as a type that has only id keeps id and drops name.
    // A null object becomes the text null, which parses back to null.
    String jsonData = gson.toJson(object);
    if(!TextUtils.isEmpty(jsonData)) {
      try {
        // 解析JSON
        result = gson.fromJson(jsonData, type);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return result;
  }

  /**
   * Gson解析JsonArray
   */
  public static <T> ArrayList<T> parseJsonArrayWithGson(String jsonArrayData,
      Type type) {
    ArrayList<T> result = null;
    if(!TextUtils.isEmpty(jsonArrayData)) {
      GsonBuilder gsonBuilder = new GsonBuilder();
      // Final fields are excluded here as well as transient and static ones, so Gson leaves final
      // fields of each element unset.
      gsonBuilder.excludeFieldsWithModifiers(Modifier.FINAL,
          Modifier.TRANSIENT, Modifier.STATIC);
      Gson gson = gsonBuilder.create();
      try {
        // getAsJsonArray throws if the text is an object or a scalar, and the outer catch then
        // makes the whole result null.
        JsonArray array = new JsonParser().parse(jsonArrayData)
            .getAsJsonArray();
        if(array != null) {
          result = new ArrayList<T>();
          for(final JsonElement elem : array) {
            try {
              // A failing element is printed and skipped, so [1, "x", 2] read as Integer gives a
              // list of 1 and 2.
              result.add(gson.fromJson(elem, type));
            } catch (Exception e) {
              e.printStackTrace();
            }

          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    return result;
  }

  /**
   * Gson解析JavaArray
   */
  public static <T> List<T> parseJsonArrayWithGson(Object object, Type type) {
    List<T> result = null;
    // 创建Gson对象
    Gson gson = new GsonBuilder().create();
    // The object must serialize to a JSON array, such as a list or an array. Anything else fails
    // getAsJsonArray and gives null.
    String jsonArrayData = gson.toJson(object);
    if(!TextUtils.isEmpty(jsonArrayData)) {
      try {
        JsonArray array = new JsonParser().parse(jsonArrayData)
            .getAsJsonArray();
        if(array != null) {
          result = new ArrayList<T>();
          for(final JsonElement elem : array) {
            try {
              result.add(gson.fromJson(elem, type));
            } catch (Exception e) {
              e.printStackTrace();
            }

          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return result;
  }

  public static <T> String toJsonWithSerializeNulls(T src) {
    // Null is rejected up front, while the list serializers accept null and write the text null.
    if(src == null) {
      throw new NullPointerException();
    }
    // serializeNulls writes null fields as explicit entries such as {"name":null} instead of
    // leaving them out.
    Gson gson = new GsonBuilder().serializeNulls().create();
    String result = "";
    try {
      result = gson.toJson(src);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  public static <T> String toJsonArrayWithSerializeNulls(List<T> src) {
    Gson gson = new GsonBuilder().serializeNulls().create();
    String result = "";
    try {
      result = gson.toJson(src);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  public static <T> String toJsonArrayWithExpose(List<T> src) {
    // Only fields annotated with @Expose are written, so a class with none turns each element into
    // {}.
    Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    String result = "";
    try {
      result = gson.toJson(src);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Gson解析JsonArray
   */
  public static <T> List<T> parseJsonArrayWithGson(String jsonArrayData,
      Class<T> type) {
    // Unlike the Type overload, only Gson's default exclusions apply here, so final fields are
    // filled.
    List<T> result = null;
    if(!TextUtils.isEmpty(jsonArrayData)) {
      // 创建Gson对象
      Gson gson = new GsonBuilder().create();
      try {
        JsonArray array = new JsonParser().parse(jsonArrayData).getAsJsonArray();
        if(array != null) {
          result = new ArrayList<T>();
          for(final JsonElement elem : array) {
            try {
              result.add(gson.fromJson(elem, type));
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return result;
  }
}
