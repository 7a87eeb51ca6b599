/*
 * Extends m0_2 with a method that returns the set of Types registered for serialization and
 * deserialization.
 */
package app.json;

import com.alibaba.fastjson.serializer.m0_2;

import java.lang.reflect.Type;
import java.util.Set;

/**
 *  提供反射机会，在序列化/反序列化时获取相关注册的 Type
 */
public interface JsonTypeProvider extends m0_2 {
    Set<Type> getTypes();
}
