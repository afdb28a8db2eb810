/*
 * Scans the given object's own declared methods by reflection and keeps those that carry
 * NetworkMonitor and take exactly one NetworkState parameter. Each match is wrapped with its
 * owning object and the annotation's monitorFilter into a NetworkStateReceiverMethod.
 */
package com.dorritro.ec002.lib_base.util.network.util

import com.dorritro.ec002.lib_base.util.network.NetworkStateReceiverMethod
import com.dorritro.ec002.lib_base.util.network.enums.NetworkState
import com.dorritro.ec002.lib_base.util.network.interfaces.NetworkMonitor
import java.lang.reflect.Method
import java.util.ArrayList

object AnnotationUtils {

    /**
     * 找到有自定义注解的方法
     */
    fun findAnnotationMethod(any: Any): ArrayList<NetworkStateReceiverMethod> {
        val mAnnotationMethodSet: ArrayList<NetworkStateReceiverMethod> = ArrayList()
        val arrayMethod: Array<Method> = any.javaClass.declaredMethods
        for (method: Method in arrayMethod) {
            val parameterTypes = method.parameterTypes
            // The parameter check compares class names, not class objects. Inherited methods are
            // never seen, because declaredMethods lists only this class's own methods.
            if (1 != parameterTypes.size || parameterTypes[0].name != NetworkState::class.java.name) {
                continue
            }
            method.annotations.forEach {
                if (it.annotationClass == NetworkMonitor::class) {
                    val monitorFilter = (method.getAnnotation(NetworkMonitor::class.java))?.monitorFilter
                    mAnnotationMethodSet.add(NetworkStateReceiverMethod(any, method, monitorFilter))
                }
            }
        }
        return mAnnotationMethodSet
    }
}
