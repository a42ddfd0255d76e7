package com.uzmap.pkg.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 权限请求返回回调方法的自定义注解
 * 在请求权限后会返回用户的授权情况，自定义回调方法并标注该注解，
 * 注解的值为请求权限时设置的 code
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface MethodCode {

    /**
     * @return 请求权限时设置的 code
     */
    int value();
}
