/*
 * Reads and writes a named field on an object by reflection, making private fields accessible
 * first. Values are handled only as Strings.
 */
package com.callarix.keji.utils;

import java.lang.reflect.Field;

public class FieldUtils {

	/**
	 * 利用反射获取指定对象的指定属性的值，本类找不到时沿父类向上查找
	 * @param fileName  目标属性
	 * @param object    目标对象
	 */
	public static String getFieldValueByFieldName(String fileName, Object object){
		try {
			Class clazz = object.getClass();
			Field field;
			// Walks up from the runtime class until Object. Any failure at one level, including a
			// value that is not a String, moves the search to the superclass. The result is null
			// once Object is reached.
			while (clazz != Object.class){
				try {
					field = clazz.getDeclaredField(fileName);
					field.setAccessible(true);
					return (String) field.get(object);
				} catch (Exception e) {
					clazz = clazz.getSuperclass();
				}
			}
			return null;
		} catch (Exception e) {
			return null;
		}

	}
	
	/**
	 * 利用反射设置指定对象的指定属性为指定的值
	 *
	 * @param fieldName     目标属性
	 * @param object        目标对象
	 * @param fileName 目标值
	 */
	public static void setFieldValueByFieldName(String fieldName, Object object, String fileName) {
		try {
			// Looks only at fields declared on the runtime class itself, not inherited ones.
			// Failures are printed and swallowed.
			Field field = object.getClass().getDeclaredField(fieldName);
			field.setAccessible(true);
			field.set(object, fileName);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(e);
		}
	}

}
