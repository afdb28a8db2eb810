/*
 * Static helpers for null-tolerant size and emptiness checks, conversions between arrays, lists
 * and strings, index lookup, and drawing a number of distinct random elements. Most accept null,
 * but listRemove, copyArrays, getRandomArray and getRandomList read their arguments directly and
 * need them non-null.
 */
package com.dorritro.ec002.lib_base.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ArrayUtils {
    /**
     * Null counts as size 0.
     */
    public static int getCollectionSize(final Collection collection) {
        if (collection == null) {
            return 0;
        } else {
            return collection.size();
        }
    }


    public static <T> boolean isEmpty(List<T> list) {
        if (list == null) {
            return true;
        }

        if (list.size() == 0) {
            return true;
        }

        return false;
    }

    public static <T> boolean isEmpty(T[] tList) {
        if (tList == null) {
            return true;
        }

        if (tList.length == 0) {
            return true;
        }

        return false;
    }

    /**
     * 集合removeList移除集合list中
     *
     * @param list
     * @param removeList
     * @return
     */
    public static List<Object> listRemove(List<Object> list, List<Object> removeList) {
        // Maps each element to its last index, so a duplicate in list loses only its last copy.
        // For example, [a, b, a] minus [a] gives [a, b]. list must support set and removal.
        Map<Object, Integer> indexMap = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            indexMap.put(list.get(i), i);
        }

        // Fresh placeholder object used to mark matched slots.
        Object removed = new Object();
        for (int i = 0; i < removeList.size(); i++) {
            // A value repeated in removeList just marks the same slot again.
            Integer index = indexMap.get(removeList.get(i));
            if (index != null) {
                // Matches are marked in place rather than removed, so the stored indexes stay
                // valid while looping.
                list.set(index, removed);
            }
        }

        // Marked slots are removed afterwards. The same list instance is returned, not a
        // copy.
        list.removeAll(Collections.singleton(removed));
        return list;
    }

    /**
     * 转换成list
     *
     * @param tList
     * @param <T>
     * @return
     */
    public static <T> ArrayList<T> transArrayToList(T[] tList) {
        ArrayList<T> transList = new ArrayList<T>();
        if (tList != null) {
            for (T t : tList) {
                transList.add(t);
            }
        }
        return transList;
    }

    /**
     * Shallow copy: the new list holds the same element references.
     */
    public static <T> ArrayList<T> copyArrays(List<T> list) {
        ArrayList<T> copyList = new ArrayList<>();

        for (T item : list) {
            copyList.add(item);
        }

        return copyList;
    }

    /**
     * @Description: String集合转数组
     */

    public static String[] list2Array(List<String> list) {
        // Null or empty input gives null, not an empty array.
        if (isEmpty(list)) {
            return null;
        } else {
            String[] array = new String[list.size()];
            int i = 0;
            for (String item : list) {
                array[i] = item;
                i++;
            }

            return array;
        }
    }

    /**
     * 转换成字符串
     *
     * @param list
     * @param <T>
     * @return
     */

    public static <T> String list2String(List<T> list) {
        // Null or empty input gives null; each element must be non-null because toString is called
        // on it.
        if (isEmpty(list)) {
            return null;
        }
        String[] array = new String[list.size()];
        int i = 0;
        for (T item : list) {
            array[i] = item.toString();
            i++;
        }

        String listStr = Arrays.toString(array);
        // Strips the brackets from Arrays.toString, so a list of 1 and 2 becomes "1, 2".
        return listStr.substring(1, listStr.length() - 1);
    }

    public static <T> int firstIndex(List<T> list, T item) {
        int index = -1;
        if (list == null) {
            return index;
        }

        // A missing item gives -1 through the contains check; otherwise the loop counts up to the
        // first element equal to item, and null is compared safely.
        if (list.contains(item)) {
            index = 0;
            for (Object itemObj : list) {
                if (itemObj == null ? item == null : itemObj.equals(item)) {
                    break;
                } else {
                    index++;
                }
            }
        }

        return index;
    }

    public static String[] getRandomArray(String[] fromArray, int reqNum) {
        String[] resultArr = null;
        int fromNum = fromArray.length;
        // With fewer elements than requested, the same array is returned as is. An equal size goes
        // on to draw every index in random order.
        if (fromNum < reqNum) {
            return fromArray;
        }

        resultArr = new String[reqNum];
        Random random = new Random();
        List<Integer> randomList = new ArrayList<>();
        int i = 1;

        // i counts filled slots from 1, and a repeated index cancels the increment, so drawing
        // continues until reqNum distinct indexes are found. For example, length 3 and reqNum 3
        // keep drawing until 0, 1 and 2 have each appeared.
        while (i <= reqNum) {
            int randomInt = random.nextInt(fromArray.length);
            if (!randomList.contains(randomInt)) {
                resultArr[i - 1] = fromArray[randomInt];
                randomList.add(randomInt);
            } else {
                i--;
            }
            i++;
        }

        return resultArr;
    }

    /**
     * 集合中取随机num个
     *
     * @param fromArray
     * @param reqNum
     * @return
     */

    public static List getRandomList(List fromArray, int reqNum) {
        int fromNum = fromArray.size();
        // With fewer elements than requested, the same list instance is returned.
        if (fromNum < reqNum) {
            return fromArray;
        }

        Random random = new Random();
        List<Integer> randomList = new ArrayList<>();
        List<Object> resultList = new ArrayList<>();
        int i = 0;

        // Picks are made by distinct index, so equal values stored at different positions can both
        // appear in the result.
        while (i < reqNum) {
            int randomInt = random.nextInt(fromArray.size());
            if (!randomList.contains(randomInt)) {
                randomList.add(randomInt);
                resultList.add(fromArray.get(randomInt));
            } else {
                i--;
            }
            i++;
        }

        return resultList;
    }
}
