/*
 * Holds an activity that only inflates the test_aty layout, plus static helpers that exercise Java
 * reflection on generic types. main1 writes a dimen resource file of 1280 scaled pixel entries,
 * and main prints the parts of a method parameter's generic type. getClass and getGenericClass
 * call each other to turn a Type, or one of its type arguments, into a Class, following
 * type-variable bounds and array components. getType follows first type arguments down to a class,
 * and getTypeRaw reports whether a type holds any type variable or wildcard. The nested classes
 * and interfaces only declare generic shapes to inspect.
 */
package com.altavio.allchampion;

import com.altavio.allchampion.frame.MyBaseActivity;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class Test extends MyBaseActivity {
    private String name;

    @Override
    public void setRootView() {
        setContentView(R.layout.test_aty);
    }

    /**
     * Writes a resources XML with one dimen per value of i from 1 to 1280, named x followed by i
     * and sized i times 1.48 in px. FileOutputStream opens without append, so any earlier content
     * of the file is replaced.
     */
    public static void main1(String[] args) throws IOException {
        File file = new File("C:\\Users\\Administrator\\Desktop\\values-1920x1008\\dimen1.xml");
        if (!file.exists()) {
            file.createNewFile();
        }
        BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)));
        bw.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                "<resources>\n");
        for (int i = 1; i <= 1280; i++) {
            // i * 1.48f is a float, so the value is printed in Float's decimal form: for i = 1 the
            // line reads <dimen  name ="x1">1.48px </dimen>.
            String dimenLine = "<dimen  name =" + "\"x" + i + "\"" + ">" + i * 1.48f + "px </dimen>\r\n";
            bw.write(dimenLine);
        }
        bw.write("</resources>\n");
        // close flushes the BufferedWriter; without it the last buffered lines would not reach the
        // file.
        bw.close();
    }

    /**
     * TypeBean declares only beans, so index 0 picks it. For beans(List<? extends Number>) the
     * first parameter type is a ParameterizedType, so neither branch below prints; each branch
     * prints only for a parameter that is itself of that kind.
     */
    public static void main(String[] args) throws NoSuchFieldException, NoSuchMethodException {
        //当前参数的泛型类型
        Type genericParameterTypes = TypeBean.class.getDeclaredMethods()[0].getGenericParameterTypes()[0];

        if (genericParameterTypes instanceof TypeVariable){
            String name = ((TypeVariable) genericParameterTypes).getName();
            // getBounds gives the declared upper bounds, or just Object when none is written;
            // getGenericDeclaration is the class, method or constructor that declares the
            // variable.
            Type[] tTypes = ((TypeVariable) genericParameterTypes).getBounds();
            GenericDeclaration genericDeclaration = ((TypeVariable) genericParameterTypes).getGenericDeclaration();
            System.out.println("name == "+(name));
            System.out.println("tTypes == "+Arrays.toString(tTypes));
            System.out.println("GenericDeclaration == "+(genericDeclaration));
        }

        if (genericParameterTypes instanceof WildcardType){
            // For ? extends Number the lower bounds are empty and the upper bounds hold Number;
            // for ? super Integer the lower bounds hold Integer and the upper bounds hold Object.
            Type[] lowerBounds = ((WildcardType) genericParameterTypes).getLowerBounds();
            Type[] upperBounds = ((WildcardType) genericParameterTypes).getUpperBounds();

            System.out.println("getLowerBounds === "+Arrays.toString(lowerBounds));
            System.out.println("getUpperBounds === "+Arrays.toString(upperBounds));
        }
    }

    static class TypeBean  {
        private void beans(List<? extends Number> list){
        }
    }

      static class SMethod<T,R>{
          CallAdprter<T,R> mTRCallAdprter;

      }

    interface CallAdprter<T,R>{

        T adpt(R r);
    }

    public  static class Tean{

    }

     public static class BeanT {
        /**
         * getType on this field's generic type descends List, Set, List and Set in turn and
         * returns String.class.
         */
        List<Set<List<Set<String>>>> m;
    }

    interface GeneircInterface<T> {
        T method1(T t);
    }

    static class Mbean<R, M> {
        M m;

        R r;

        public Mbean() {
        }
    }

    /**
     * Keeps taking the first type argument until it reaches a Class, so Map<String, Integer>
     * yields String.class. A type variable, wildcard or generic array met on the way reaches the
     * final cast and throws ClassCastException.
     */
    static Class getType(Type type) {
        if (type instanceof ParameterizedType) {
            Type[] types = ((ParameterizedType) type).getActualTypeArguments();
            if (0 < types.length) {
                return getType(types[0]);
            }
        } else if (type instanceof Class<?>) {
            return (Class<?>) type;
        }
        return (Class<?>) type;
    }

    /**
     * For a parameterized type, returns the class of its i-th argument through getGenericClass.
     * For a type variable, resolves the first bound, so an unbounded T gives Object.class and T
     * extends Number gives Number.class. A wildcard or generic array passed here throws
     * ClassCastException at the cast.
     */
    static Class getClass(Type type, int i) {
        if (type instanceof ParameterizedType) {
            return getGenericClass((ParameterizedType) type, i);
        } else if (type instanceof TypeVariable) {
            return getClass(((TypeVariable) type).getBounds()[0], 0);
        } else {
            return (Class<?>) type;
        }
    }

    /**
     * i must be below the argument count, or indexing throws ArrayIndexOutOfBoundsException. With
     * Map<String, List<Integer>> and i = 1 the argument is parameterized, so its raw type
     * List.class is returned.
     */
    static Class getGenericClass(ParameterizedType type, int i) {
        Type typeArgument = type.getActualTypeArguments()[i];

        if (typeArgument instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) typeArgument).getRawType();
        }
        // A generic array argument becomes an array class built from its component: List<String>[]
        // gives List[].class, and T[] with an unbounded T gives Object[].class once getClass
        // resolves the bound. The zero-length array is created only to obtain its class.
        if (typeArgument instanceof GenericArrayType) {
            Type component = ((GenericArrayType) typeArgument).getGenericComponentType();
            Class<?> componentClass = component instanceof ParameterizedType
                    ? (Class<?>) ((ParameterizedType) component).getRawType()
                    : getClass(component, 0);
            return Array.newInstance(componentClass, 0).getClass();
        }
        if (typeArgument instanceof TypeVariable) {
            return getClass(((TypeVariable) typeArgument).getBounds()[0], 0);
        }

        // Any other argument must already be a Class; a wildcard such as ? extends Number throws
        // ClassCastException here.
        return (Class<?>) typeArgument;
    }

    // Whether the type contains a type variable or a wildcard anywhere.
    static boolean getTypeRaw(Type type) {
        if (type instanceof Class<?>) {
            // type is a normal class.
            return false;
        }

        // Returns true as soon as any argument holds a variable or wildcard, so List<Map<String,
        // T>> is true and List<String> is false. The recursion ends because each step moves into a
        // smaller part of the type.
        if (type instanceof ParameterizedType) {

            for (int i = 0; i < ((ParameterizedType) type).getActualTypeArguments().length; i++) {

                if (getTypeRaw(((ParameterizedType) type).getActualTypeArguments()[i])) {
                    return true;
                }
            }
            return false;
        }

        // Only the component decides, so List<String>[] is false and T[] is true.
        if (type instanceof GenericArrayType) {
            return getTypeRaw(((GenericArrayType) type).getGenericComponentType());
        }

        if (type instanceof TypeVariable) {
            return true;
        }

        // A wildcard counts as true at once; its bounds are not inspected.
        if (type instanceof WildcardType) {
            return true;
        }

        // Reached for null or any other Type implementation; the message names the class of the
        // type, or null.
        String className = type == null ? "null" : type.getClass().getName();
        throw new IllegalArgumentException("Expected a Class, ParameterizedType, or "
                + "GenericArrayType, but <" + type + "> is of type " + className);
    }
}
