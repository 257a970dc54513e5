/*
 * Static checks for identity-card numbers and form input. Most methods compile a regular
 * expression on each call and return whether the whole input matches it, while the identity-card
 * methods read characters at fixed positions. checkIdCard validates the length, the digits and,
 * for 18 characters, the check character computed by getVerifyBit. checkIdCardAndBirthday and
 * checkIdCardAndGender call checkIdCard first and only then compare the embedded birth date or
 * parity digit. getAge is separate date arithmetic.
 */
package com.PriraTix.priratix_Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 身份证信息校验
 * 
 */
public class VerifyTheIdCard {

	/**
	 * 计算年龄
	 * 
	 * @param birthDay
	 *            出生日期
	 * @return age 年龄
	 */
	public static int getAge(Date birthDay) {
		// cal takes the current moment and now is set to birthDay; each field below is read from
		// the one named on its right-hand side.
		Calendar cal = Calendar.getInstance();
		Calendar now = Calendar.getInstance();
		now.setTime(birthDay);

		int yearNow = cal.get(Calendar.YEAR);
		int monthNow = cal.get(Calendar.MONTH) + 1;// 月份0~11
		int dayNow = cal.get(Calendar.DAY_OF_MONTH);

		int yearBirth = now.get(Calendar.YEAR);
		int monthBirth = now.get(Calendar.MONTH) + 1;
		int dayBirth = now.get(Calendar.DAY_OF_MONTH);

		int age = yearNow - yearBirth;

		// Month and day are packed as month*100+day so one comparison tells whether this year's
		// birthday has come yet; today month 5 day 3 gives 503, birth month 6 day 10 gives 610,
		// 503 < 610, so one year is taken off.
		if ((monthNow * 100 + dayNow) < (monthBirth * 100 + dayBirth)) {
			age--;
		}

		return age;
	}

	/**
	 * 判断姓名
	 */
	public static boolean isName(String Name) {
		// Accepts 1 to 20 characters, each a space, a character in the range ⺠ to ﹏, a Latin
		// letter or the middle dot; matches() requires the whole string to fit.
		Pattern p = Pattern.compile("[ ⺠-﹏a-zA-Z·]{1,20}");
		Matcher m = p.matcher(Name);
		return m.matches();
	}

	/**
	 * 判断中文
	 */
	public static boolean isChinese(String Name) {
		// Same character set as isName except that Latin letters are not allowed.
		Pattern p = Pattern.compile("[ ⺠-﹏·]{1,20}");
		Matcher m = p.matcher(Name);
		return m.matches();
	}

	/**
	 * 卡上的生日和输入框的生日是否是同一天
	 * */
	public static boolean isBirthday00(String birthString, String crString,
			String CardType) {
		boolean flag = true;
		// Only CardType "0" is checked; any other type returns true without reading either string.
		if (CardType.equals("0")) {
			if (crString.length() == 18) {
				String birthday = crString.substring(6, 14);
				// birthString is read as yyyy?MM?dd, with one separator character at indexes 4 and
				// 7, and its digits are joined as yyyyMMdd to compare with characters 6 to 13 of
				// the 18-character number; a birthString shorter than 10 throws
				// StringIndexOutOfBoundsException.
				String my_birtthday = birthString.substring(0, 4)
						+ birthString.substring(5, 7)
						+ birthString.substring(8, 10);
				if (birthday.equals(my_birtthday)) {
					flag = true;
				} else {
					flag = false;
				}
			} else {
				flag = false;
			}
		}
		return flag;
	}

	/**
	 * 判断字符串
	 */
	public static boolean isString(String Name) {
		Pattern p = Pattern.compile("[ a-zA-Z·]{1,20}");
		Matcher m = p.matcher(Name);
		return m.matches();
	}

	/**
	 * 判断整数
	 */
	public static boolean isInterge(String Name) {
		// The * quantifier lets the empty string pass, and there is no length limit.
		Pattern p = Pattern.compile("[0-9]*");
		Matcher m = p.matcher(Name);
		return m.matches();
	}

	/**
	 * 判断证件号的性别
	 */
	public static boolean isGender(String cardNo, int sex, String CardType) {
		boolean flag = true;
		// As in isBirthday00, types other than "0" return true. The parity of the digit at index
		// 16 (18 characters) or 14 (15 characters) must equal sex, so sex 1 means odd and 0 means
		// even; a non-digit there makes Integer.valueOf throw NumberFormatException.
		if (CardType.equals("0")) {
			if (cardNo.length() == 18) {
				int i = Integer.valueOf(cardNo.substring(16, 17));
				int i1 = i % 2;
				if (i1 == sex) {
					flag = true;
				} else {
					flag = false;
				}
			} else if (cardNo.length() == 15) {
				int i = Integer.valueOf(cardNo.substring(14, 15));
				int i1 = i % 2;
				if (i1 == sex) {
					flag = true;
				} else {
					flag = false;
				}
			} else {
				flag = false;
			}
		}
		return flag;
	}

	/**
	 * 身份证id 是否和 date 对应
	 */
	public static boolean isBirthday(String birthString, String crString) {
		// crString needs at least 14 characters, and birthString must already be in the
		// eight-character yyyyMMdd form for equals to succeed.
		String my_id = crString.substring(6, 14);
		if (my_id.equals(birthString)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断 phone
	 */
	public static boolean isPhone(String Name) {
		// A 3- or 4-digit area code, a dash, 7 or 8 digits, then any number of dash-led groups of
		// 1 to 8 digits, e.g. 010-12345678-123.
		String all = "[0-9]{3,4}-[0-9]{7,8}(-[0-9]{1,8})*";
		Pattern p = Pattern.compile(all);
		Matcher m = p.matcher(Name);
		return m.matches();
	}

	public static boolean isPhone1(String Name) {
		String all = "[0-9]{3,4}";
		Pattern p = Pattern.compile(all);
		Matcher m = p.matcher(Name);
		return m.matches();
	}

	public static boolean isPhone2(String Name) {
		String all1 = "[0-9]{7,8}";
		Pattern p = Pattern.compile(all1);
		Matcher m = p.matcher(Name);
		return m.matches();
	}

	public static boolean isFixedPhone(String areacode, String phoneNumber) {
		String all = "[0-9]{3,4}";
		Pattern p = Pattern.compile(all);
		Matcher m = p.matcher(areacode);
		if (!m.matches()) {
			return false;
		}
		String all1 = "";
		// A 3-digit area code requires exactly 8 digits; a 4-digit one allows 7 or 8.
		if (areacode.length() == 3) {
			all1 = "[0-9]{8}";
		} else {
			all1 = "[0-9]{7,8}";
		}
		Pattern p1 = Pattern.compile(all1);
		Matcher m1 = p1.matcher(phoneNumber);
		return m1.matches();
	}

	public static boolean isNull(String str) {
		// A string of only spaces is not treated as null here.
		return (null == str) || str.equals("");
	}

	/**
	 * 判断没有区号的电话号码
	 */
	public static boolean isPhone3(String Name) {
		String all1 = "[0-9]{6,8}";
		Pattern p = Pattern.compile(all1);
		Matcher m = p.matcher(Name);
		return m.matches();
	}

	/**
	 * 判断mobile phone
	 */
	public static boolean isMobile(String Name) {
		String all2 = "[0-9]{11}";
		Pattern p = Pattern.compile(all2);
		Matcher m = p.matcher(Name);
		return m.matches();
	}

	/**
	 * 判断职务
	 */
	public static boolean isWorkspace(String Name) {
		// The {0,100} bound also accepts the empty string.
		String all = "[⺠-﹏a-zA-Z0-9]{0,100}";
		Pattern p = Pattern.compile(all);
		Matcher m = p.matcher(Name);
		return m.matches();
	}

	/**
	 * 判断证件号
	 */
	public static boolean isID(String Name) {
		String all = "[a-zA-Z0-9⺠-﹏]{1,30}";
		Pattern p = Pattern.compile(all);
		Matcher m = p.matcher(Name);
		return m.matches();
	}

	/**
	 * 判断邮政编码
	 */
	public static boolean isPostcode(String Postcode) {
		String all2 = "[0-9]{6}";
		Pattern p = Pattern.compile(all2);
		Matcher m = p.matcher(Postcode);
		return m.matches();
	}

	/**
	 * 判断Email
	 */
	public static boolean isEmail(String Email) {
		String all2 = "^[\\w-]+(\\.[\\w-]+)*@[\\w-]+(\\.[\\w-]+)+$";
		Pattern p = Pattern.compile(all2);
		Matcher m = p.matcher(Email);
		return m.matches();
	}

	public static boolean isPhoneNumber(String mobiles) {

		// trim throws NullPointerException on null; after trimming, the string must be 11 digits
		// whose first is 1 and whose second is 3, 4, 5, 7 or 8.
		return mobiles.trim().matches("^1[34578][0-9]{9}$");
	}

	public static boolean checkIdCard(String idCard) {
		if (idCard == null)
			return false;

		idCard = idCard.trim();

		if ("".equals(idCard))
			return false;

		// 15或者18
		if (!(idCard.length() == 15 || idCard.length() == 18))
			return false;

		// 15-character numbers need only be all digits; no check character is verified for them.
		if (idCard.length() == 15) {
			for (int i = 0; i < idCard.length(); i++) {
				if (idCard.charAt(i) < '0' || idCard.charAt(i) > '9')
					return false;
			}

		} else if (idCard.length() == 18) {
			for (int i = 0; i < 18; i++) {
				// x or X is accepted only as the last character; anywhere else it fails the digit
				// test below.
				if (i == 17 && (idCard.charAt(i) == 'x' || idCard.charAt(i) == 'X'))
					continue;

				if (idCard.charAt(i) < '0' || idCard.charAt(i) > '9')
					return false;
			}

			String verifyBit = getVerifyBit(idCard);

			// With 18 characters getVerifyBit cannot return null, since its switch covers every
			// remainder from 0 to 10.
			if (verifyBit != null) {
				String sign = idCard.substring(17, 18);

				// getVerifyBit returns upper-case "X"; a trailing lower-case x matches it too.
				if (!verifyBit.equalsIgnoreCase(sign))
					return false;
			}
		}

		return true;
	}

	/**
	 * @param idCard
	 *            18位标准身份证号
	 */
	public static String getVerifyBit(String idCard) {
		String verifyBit = null;

		// Characters other than digits, X or x make Integer.parseInt throw NumberFormatException,
		// so the input should already have passed the digit checks in checkIdCard.
		if (idCard != null && idCard.length() == 18) {
			int[] i18 = new int[18];

			for (int i = 0; i < i18.length; i++) {
				String item = idCard.substring(i, i + 1);
				i18[i] = 0;
				if ("X".equalsIgnoreCase(item)) {
					i18[i] = 10;
				} else {
					i18[i] = Integer.parseInt(item);
				}
			}

			// Only the first 17 values are weighted and i18[17] is not used; seventeen 1s give a
			// sum of 100, 100 % 11 = 1, so the check character is "0".
			int weightSum = i18[0] * 7 + i18[1] * 9 + i18[2] * 10 + i18[3] * 5 + i18[4] * 8 + i18[5] * 4 + i18[6] * 2
					+ i18[7] * 1 + i18[8] * 6 + i18[9] * 3 + i18[10] * 7 + i18[11] * 9 + i18[12] * 10 + i18[13] * 5
					+ i18[14] * 8 + i18[15] * 4 + i18[16] * 2;

			weightSum = weightSum % 11;

			switch (weightSum) {
			case 0:
				verifyBit = "1";
				break;
			case 1:
				verifyBit = "0";
				break;
			case 2:
				verifyBit = "X";
				break;
			case 3:
				verifyBit = "9";
				break;
			case 4:
				verifyBit = "8";
				break;
			case 5:
				verifyBit = "7";
				break;
			case 6:
				verifyBit = "6";
				break;
			case 7:
				verifyBit = "5";
				break;
			case 8:
				verifyBit = "4";
				break;
			case 9:
				verifyBit = "3";
				break;
			case 10:
				verifyBit = "2";
				break;
			}
		}

		return verifyBit;
	}

	public static boolean isOccupationCode(String studentCode) {
		char[] studentCodeChars = studentCode.toCharArray();
		// The loop starts at index 1, so the first character can be anything; an empty or
		// one-character string returns true.
		for (int i = 1; i < studentCodeChars.length; i++) {
			if (!(studentCodeChars[i] >= '0' && studentCodeChars[i] <= '9')) {
				return false;
			}
		}
		return true;
	}

	public static String getString(Date date, String dateFormat) {
		String dateString = null;

		// The dateFormat argument is overwritten, so the result is always yyyyMMdd text, or null
		// when date is null.
		dateFormat = "yyyyMMdd";

		SimpleDateFormat format = new SimpleDateFormat(dateFormat);
		if (date != null) {
			dateString = format.format(date);
		}

		return dateString;
	}

	public static boolean checkIdCardAndBirthday(String idCard, Date birthday) {
		if (!checkIdCard(idCard))
			return false;

		if (birthday == null)
			return false;

		String birthdayFormat = "yyyyMMdd";
		String myBirthday = getString(birthday, birthdayFormat);// 我选择的生日
		String birthByIdCard = null;

		// A 15-character number holds a two-digit year at indexes 6 and 7, so "19" is prefixed to
		// indexes 6 to 11 to build yyyyMMdd.
		if (idCard.length() == 18) {
			birthByIdCard = idCard.substring(6, 14);
		} else {
			birthByIdCard = "19" + idCard.substring(6, 12);
		}

		if (myBirthday.equals(birthByIdCard))
			return true;

		return false;
	}

	public static boolean checkIdCardAndGender(String idCard, String sex) {
		if (!checkIdCard(idCard))
			return false;

		if (sex == null)
			return false;

		// Here sex is the string "1" for an odd digit and "2" for an even one, where isGender
		// compares 0 or 1; any other value, or a length other than 15 or 18, falls through to
		// false.
		if (idCard.length() == 18) {
			String sexStr = idCard.substring(16, 17);

			if (isInteger(sexStr)) {
				int sexInt = Integer.parseInt(sexStr);

				if (sexInt % 2 == 1 && "1".equals(sex))
					return true;

				if (sexInt % 2 == 0 && "2".equals(sex))
					return true;
			}
		} else if (idCard.length() == 15) {
			String sexStr = idCard.substring(14, 15);

			if (isInteger(sexStr)) {
				int sexInt = Integer.parseInt(sexStr);

				if (sexInt % 2 == 1 && "1".equals(sex))
					return true;

				if (sexInt % 2 == 0 && "2".equals(sex))
					return true;
			}
		}
		return false;
	}

	public static boolean isInteger(String str) {
		if (str != null) {
			// parseInt accepts a leading sign and rejects values outside the int range, so "-5"
			// passes and "99999999999" fails.
			str = str.trim();
			try {
				Integer.parseInt(str);
				return true;
			} catch (Exception e) {
				return false;
			}
		}
		return false;
	}
}
