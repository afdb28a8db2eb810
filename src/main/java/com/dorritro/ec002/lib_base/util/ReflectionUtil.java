package com.dorritro.ec002.lib_base.util;

import java.lang.reflect.Method;

/**
 * 反射工具类
 */
public class ReflectionUtil {

    /**
     * 通过反射调用指定类中声明的方法（可为隐藏方法）
     *
     * @param target     调用对象，静态方法可为null
     * @param className  声明该方法的类名
     * @param methodName 方法名
     * @param paramTypes 参数类型
     * @param args       参数
     * @return 方法返回值
     */
    public static Object invokeMethod(Object target, String className, String methodName,
                                      Class<?>[] paramTypes, Object... args) throws Exception {
        Method method = Class.forName(className).getDeclaredMethod(methodName, paramTypes);
        method.setAccessible(true);
        return method.invoke(target, args);
    }
}
