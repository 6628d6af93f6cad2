package com.cyvenor.tv.sdk.templateview;

/**
 * Each field holds the resource ID for one dimension resource. Read the real size through the
 * Resources API, for example getDimensionPixelSize, rather than using the int itself as a size.
 * The IDs here run without gaps from 0x7f070320 to 0x7f0704da, which is 0x1bb + 1 = 444 values,
 * one per field. They are handed out in the string sort order of the names, not in the order of
 * the numbers inside the names. Adding, removing or renaming one dimension therefore shifts the ID
 * of every field that sorts after it. Always refer to a field by name, and never store, compare
 * against or hard-code the raw hex value, since it can differ from one build to the next.
 */
public final class R$dimen {

    /**
     * These fields are static but not final, so they are not compile-time constants. They cannot
     * be used as case labels in a switch statement or as annotation arguments; use if/else
     * comparisons against the field instead. Code that reads a field gets the value at run time,
     * so it follows whatever value the class holds then.
     */
    public static int dimen_0496dp=0x7f070320;
    public static int dimen_0497dp=0x7f070321;
    public static int dimen_0498dp=0x7f070322;
    public static int dimen_0499dp=0x7f070323;
    /**
     * The name with fewer digits comes after the longer ones because sorting is by characters.
     * After the shared text "dimen_049", the next character is '9' (0x39) in dimen_0499dp and 'd'
     * (0x64) here. Since '9' < 'd', dimen_0499dp takes 0x7f070323 and this field gets the next ID,
     * 0x7f070324.
     */
    public static int dimen_049dp=0x7f070324;
    /**
     * The same character order applies here. Every "dimen_049…" name sorts before "dimen_04d…", so
     * this field follows dimen_049dp with 0x7f070325.
     */
    public static int dimen_04dp=0x7f070325;
    public static int dimen_0500dp=0x7f070326;
    public static int dimen_050dp=0x7f070327;
    public static int dimen_051dp=0x7f070328;
    public static int dimen_052dp=0x7f070329;
    public static int dimen_053dp=0x7f07032a;
    public static int dimen_054dp=0x7f07032b;
    public static int dimen_055dp=0x7f07032c;
    public static int dimen_056dp=0x7f07032d;
    public static int dimen_057dp=0x7f07032e;
    public static int dimen_058dp=0x7f07032f;
    public static int dimen_059dp=0x7f070330;
    public static int dimen_05dp=0x7f070331;
    public static int dimen_060dp=0x7f070332;
    public static int dimen_061dp=0x7f070333;
    public static int dimen_062dp=0x7f070334;
    public static int dimen_063dp=0x7f070335;
    public static int dimen_064dp=0x7f070336;
    public static int dimen_065dp=0x7f070337;
    public static int dimen_066dp=0x7f070338;
    public static int dimen_067dp=0x7f070339;
    public static int dimen_068dp=0x7f07033a;
    public static int dimen_069dp=0x7f07033b;
    public static int dimen_06dp=0x7f07033c;
    public static int dimen_070dp=0x7f07033d;
    public static int dimen_071dp=0x7f07033e;
    public static int dimen_072dp=0x7f07033f;
    public static int dimen_073dp=0x7f070340;
    public static int dimen_074dp=0x7f070341;
    public static int dimen_075dp=0x7f070342;
    public static int dimen_076dp=0x7f070343;
    public static int dimen_077dp=0x7f070344;
    public static int dimen_078dp=0x7f070345;
    public static int dimen_079dp=0x7f070346;
    public static int dimen_07dp=0x7f070347;
    public static int dimen_080dp=0x7f070348;
    public static int dimen_081dp=0x7f070349;
    public static int dimen_082dp=0x7f07034a;
    public static int dimen_083dp=0x7f07034b;
    public static int dimen_084dp=0x7f07034c;
    public static int dimen_085dp=0x7f07034d;
    public static int dimen_086dp=0x7f07034e;
    public static int dimen_087dp=0x7f07034f;
    public static int dimen_088dp=0x7f070350;
    public static int dimen_089dp=0x7f070351;
    public static int dimen_08dp=0x7f070352;
    public static int dimen_090dp=0x7f070353;
    public static int dimen_091dp=0x7f070354;
    public static int dimen_092dp=0x7f070355;
    public static int dimen_093dp=0x7f070356;
    public static int dimen_094dp=0x7f070357;
    public static int dimen_095dp=0x7f070358;
    public static int dimen_096dp=0x7f070359;
    public static int dimen_097dp=0x7f07035a;
    public static int dimen_098dp=0x7f07035b;
    public static int dimen_099dp=0x7f07035c;
    public static int dimen_09dp=0x7f07035d;
    /**
     * This name sorts after every other "dimen_0…" name, because 'd' follows every digit. That
     * places it between dimen_09dp and the first "dimen_1…" field. Do not expect it to hold the
     * lowest ID in the class.
     */
    public static int dimen_0dp=0x7f07035e;
    public static int dimen_1000dp=0x7f07035f;
    public static int dimen_1001dp=0x7f070360;
    public static int dimen_1002dp=0x7f070361;
    public static int dimen_1003dp=0x7f070362;
    public static int dimen_1004dp=0x7f070363;
    public static int dimen_1005dp=0x7f070364;
    public static int dimen_1006dp=0x7f070365;
    public static int dimen_1007dp=0x7f070366;
    public static int dimen_1008dp=0x7f070367;
    public static int dimen_1009dp=0x7f070368;
    /**
     * The dp and sp entries that share a number sit next to each other: 'd' < 's', so the dp entry
     * comes first. Here dimen_100dp is 0x7f070369 and dimen_100sp is 0x7f07036a.
     */
    public static int dimen_100dp=0x7f070369;
    /**
     * This entry keeps its own ID, separate from the matching dp field, so the two must never be
     * swapped. The dp and sp names differ only in that one letter, which makes a mix-up easy.
     */
    public static int dimen_100sp=0x7f07036a;
    /**
     * After dimen_100sp, the sort goes on to "dimen_1010…" because '0' < '1' in the fourth
     * character after the prefix. That is why the run of four-digit names picks up again here,
     * before dimen_101dp.
     */
    public static int dimen_1010dp=0x7f07036b;
    public static int dimen_1011dp=0x7f07036c;
    public static int dimen_1012dp=0x7f07036d;
    public static int dimen_1013dp=0x7f07036e;
    public static int dimen_1014dp=0x7f07036f;
    public static int dimen_1015dp=0x7f070370;
    public static int dimen_1016dp=0x7f070371;
    public static int dimen_1017dp=0x7f070372;
    public static int dimen_1018dp=0x7f070373;
    public static int dimen_1019dp=0x7f070374;
    public static int dimen_101dp=0x7f070375;
    public static int dimen_1020dp=0x7f070376;
    public static int dimen_1021dp=0x7f070377;
    public static int dimen_1022dp=0x7f070378;
    public static int dimen_1023dp=0x7f070379;
    public static int dimen_1024dp=0x7f07037a;
    public static int dimen_1025dp=0x7f07037b;
    public static int dimen_1026dp=0x7f07037c;
    public static int dimen_1027dp=0x7f07037d;
    public static int dimen_1028dp=0x7f07037e;
    public static int dimen_1029dp=0x7f07037f;
    public static int dimen_102dp=0x7f070380;
    public static int dimen_1030dp=0x7f070381;
    public static int dimen_1031dp=0x7f070382;
    public static int dimen_1032dp=0x7f070383;
    public static int dimen_1033dp=0x7f070384;
    public static int dimen_1034dp=0x7f070385;
    public static int dimen_1035dp=0x7f070386;
    public static int dimen_1036dp=0x7f070387;
    public static int dimen_1037dp=0x7f070388;
    public static int dimen_1038dp=0x7f070389;
    public static int dimen_1039dp=0x7f07038a;
    public static int dimen_103dp=0x7f07038b;
    public static int dimen_1040dp=0x7f07038c;
    public static int dimen_1041dp=0x7f07038d;
    public static int dimen_1042dp=0x7f07038e;
    public static int dimen_1043dp=0x7f07038f;
    public static int dimen_1044dp=0x7f070390;
    public static int dimen_1045dp=0x7f070391;
    public static int dimen_1046dp=0x7f070392;
    public static int dimen_1047dp=0x7f070393;
    public static int dimen_1048dp=0x7f070394;
    public static int dimen_1049dp=0x7f070395;
    public static int dimen_104dp=0x7f070396;
    public static int dimen_1050dp=0x7f070397;
    public static int dimen_1051dp=0x7f070398;
    public static int dimen_1052dp=0x7f070399;
    public static int dimen_1053dp=0x7f07039a;
    public static int dimen_1054dp=0x7f07039b;
    public static int dimen_1055dp=0x7f07039c;
    public static int dimen_1056dp=0x7f07039d;
    public static int dimen_1057dp=0x7f07039e;
    public static int dimen_1058dp=0x7f07039f;
    public static int dimen_1059dp=0x7f0703a0;
    public static int dimen_105dp=0x7f0703a1;
    public static int dimen_1060dp=0x7f0703a2;
    public static int dimen_1061dp=0x7f0703a3;
    public static int dimen_1062dp=0x7f0703a4;
    public static int dimen_1063dp=0x7f0703a5;
    public static int dimen_1064dp=0x7f0703a6;
    public static int dimen_1065dp=0x7f0703a7;
    public static int dimen_1066dp=0x7f0703a8;
    public static int dimen_1067dp=0x7f0703a9;
    public static int dimen_1068dp=0x7f0703aa;
    public static int dimen_1069dp=0x7f0703ab;
    public static int dimen_106dp=0x7f0703ac;
    public static int dimen_1070dp=0x7f0703ad;
    public static int dimen_1071dp=0x7f0703ae;
    public static int dimen_1072dp=0x7f0703af;
    public static int dimen_1073dp=0x7f0703b0;
    public static int dimen_1074dp=0x7f0703b1;
    public static int dimen_1075dp=0x7f0703b2;
    public static int dimen_1076dp=0x7f0703b3;
    public static int dimen_1077dp=0x7f0703b4;
    public static int dimen_1078dp=0x7f0703b5;
    public static int dimen_1079dp=0x7f0703b6;
    public static int dimen_107dp=0x7f0703b7;
    public static int dimen_1080dp=0x7f0703b8;
    public static int dimen_1081dp=0x7f0703b9;
    public static int dimen_1082dp=0x7f0703ba;
    public static int dimen_1083dp=0x7f0703bb;
    public static int dimen_1084dp=0x7f0703bc;
    public static int dimen_1085dp=0x7f0703bd;
    public static int dimen_1086dp=0x7f0703be;
    public static int dimen_1087dp=0x7f0703bf;
    public static int dimen_1088dp=0x7f0703c0;
    public static int dimen_1089dp=0x7f0703c1;
    public static int dimen_108dp=0x7f0703c2;
    public static int dimen_1090dp=0x7f0703c3;
    public static int dimen_1091dp=0x7f0703c4;
    public static int dimen_1092dp=0x7f0703c5;
    public static int dimen_1093dp=0x7f0703c6;
    public static int dimen_1094dp=0x7f0703c7;
    public static int dimen_1095dp=0x7f0703c8;
    public static int dimen_1096dp=0x7f0703c9;
    public static int dimen_1097dp=0x7f0703ca;
    public static int dimen_1098dp=0x7f0703cb;
    public static int dimen_1099dp=0x7f0703cc;
    public static int dimen_109dp=0x7f0703cd;
    /**
     * The two-digit names dimen_10dp and dimen_10sp sort after all of "dimen_10" followed by a
     * digit, so they land after dimen_109dp, at 0x7f0703ce and 0x7f0703cf.
     */
    public static int dimen_10dp=0x7f0703ce;
    public static int dimen_10sp=0x7f0703cf;
    public static int dimen_1100dp=0x7f0703d0;
    public static int dimen_1101dp=0x7f0703d1;
    public static int dimen_1102dp=0x7f0703d2;
    public static int dimen_1103dp=0x7f0703d3;
    public static int dimen_1104dp=0x7f0703d4;
    public static int dimen_1105dp=0x7f0703d5;
    public static int dimen_1106dp=0x7f0703d6;
    public static int dimen_1107dp=0x7f0703d7;
    public static int dimen_1108dp=0x7f0703d8;
    public static int dimen_1109dp=0x7f0703d9;
    public static int dimen_110dp=0x7f0703da;
    public static int dimen_1110dp=0x7f0703db;
    public static int dimen_1111dp=0x7f0703dc;
    public static int dimen_1112dp=0x7f0703dd;
    public static int dimen_1113dp=0x7f0703de;
    public static int dimen_1114dp=0x7f0703df;
    public static int dimen_1115dp=0x7f0703e0;
    public static int dimen_1116dp=0x7f0703e1;
    public static int dimen_1117dp=0x7f0703e2;
    public static int dimen_1118dp=0x7f0703e3;
    public static int dimen_1119dp=0x7f0703e4;
    public static int dimen_111dp=0x7f0703e5;
    public static int dimen_1120dp=0x7f0703e6;
    public static int dimen_1121dp=0x7f0703e7;
    public static int dimen_1122dp=0x7f0703e8;
    public static int dimen_1123dp=0x7f0703e9;
    public static int dimen_1124dp=0x7f0703ea;
    public static int dimen_1125dp=0x7f0703eb;
    public static int dimen_1126dp=0x7f0703ec;
    public static int dimen_1127dp=0x7f0703ed;
    public static int dimen_1128dp=0x7f0703ee;
    public static int dimen_1129dp=0x7f0703ef;
    public static int dimen_112dp=0x7f0703f0;
    public static int dimen_1130dp=0x7f0703f1;
    public static int dimen_1131dp=0x7f0703f2;
    public static int dimen_1132dp=0x7f0703f3;
    public static int dimen_1133dp=0x7f0703f4;
    public static int dimen_1134dp=0x7f0703f5;
    public static int dimen_1135dp=0x7f0703f6;
    public static int dimen_1136dp=0x7f0703f7;
    public static int dimen_1137dp=0x7f0703f8;
    public static int dimen_1138dp=0x7f0703f9;
    public static int dimen_1139dp=0x7f0703fa;
    public static int dimen_113dp=0x7f0703fb;
    public static int dimen_1140dp=0x7f0703fc;
    public static int dimen_1141dp=0x7f0703fd;
    public static int dimen_1142dp=0x7f0703fe;
    public static int dimen_1143dp=0x7f0703ff;
    public static int dimen_1144dp=0x7f070400;
    public static int dimen_1145dp=0x7f070401;
    public static int dimen_1146dp=0x7f070402;
    public static int dimen_1147dp=0x7f070403;
    public static int dimen_1148dp=0x7f070404;
    public static int dimen_1149dp=0x7f070405;
    public static int dimen_114dp=0x7f070406;
    public static int dimen_1150dp=0x7f070407;
    public static int dimen_1151dp=0x7f070408;
    public static int dimen_1152dp=0x7f070409;
    public static int dimen_1153dp=0x7f07040a;
    public static int dimen_1154dp=0x7f07040b;
    public static int dimen_1155dp=0x7f07040c;
    public static int dimen_1156dp=0x7f07040d;
    public static int dimen_1157dp=0x7f07040e;
    public static int dimen_1158dp=0x7f07040f;
    public static int dimen_1159dp=0x7f070410;
    public static int dimen_115dp=0x7f070411;
    public static int dimen_1160dp=0x7f070412;
    public static int dimen_1161dp=0x7f070413;
    public static int dimen_1162dp=0x7f070414;
    public static int dimen_1163dp=0x7f070415;
    public static int dimen_1164dp=0x7f070416;
    public static int dimen_1165dp=0x7f070417;
    public static int dimen_1166dp=0x7f070418;
    public static int dimen_1167dp=0x7f070419;
    public static int dimen_1168dp=0x7f07041a;
    public static int dimen_1169dp=0x7f07041b;
    public static int dimen_116dp=0x7f07041c;
    public static int dimen_1170dp=0x7f07041d;
    public static int dimen_1171dp=0x7f07041e;
    public static int dimen_1172dp=0x7f07041f;
    public static int dimen_1173dp=0x7f070420;
    public static int dimen_1174dp=0x7f070421;
    public static int dimen_1175dp=0x7f070422;
    public static int dimen_1176dp=0x7f070423;
    public static int dimen_1177dp=0x7f070424;
    public static int dimen_1178dp=0x7f070425;
    public static int dimen_1179dp=0x7f070426;
    public static int dimen_117dp=0x7f070427;
    public static int dimen_1180dp=0x7f070428;
    public static int dimen_1181dp=0x7f070429;
    public static int dimen_1182dp=0x7f07042a;
    public static int dimen_1183dp=0x7f07042b;
    public static int dimen_1184dp=0x7f07042c;
    public static int dimen_1185dp=0x7f07042d;
    public static int dimen_1186dp=0x7f07042e;
    public static int dimen_1187dp=0x7f07042f;
    public static int dimen_1188dp=0x7f070430;
    public static int dimen_1189dp=0x7f070431;
    public static int dimen_118dp=0x7f070432;
    public static int dimen_1190dp=0x7f070433;
    public static int dimen_1191dp=0x7f070434;
    public static int dimen_1192dp=0x7f070435;
    public static int dimen_1193dp=0x7f070436;
    public static int dimen_1194dp=0x7f070437;
    public static int dimen_1195dp=0x7f070438;
    public static int dimen_1196dp=0x7f070439;
    public static int dimen_1197dp=0x7f07043a;
    public static int dimen_1198dp=0x7f07043b;
    public static int dimen_1199dp=0x7f07043c;
    public static int dimen_119dp=0x7f07043d;
    /**
     * The same rule puts dimen_11dp and dimen_11sp after dimen_119dp, at 0x7f07043e and
     * 0x7f07043f.
     */
    public static int dimen_11dp=0x7f07043e;
    public static int dimen_11sp=0x7f07043f;
    public static int dimen_1200dp=0x7f070440;
    public static int dimen_1201dp=0x7f070441;
    public static int dimen_1202dp=0x7f070442;
    public static int dimen_1203dp=0x7f070443;
    public static int dimen_1204dp=0x7f070444;
    public static int dimen_1205dp=0x7f070445;
    public static int dimen_1206dp=0x7f070446;
    public static int dimen_1207dp=0x7f070447;
    public static int dimen_1208dp=0x7f070448;
    public static int dimen_1209dp=0x7f070449;
    public static int dimen_120dp=0x7f07044a;
    public static int dimen_1210dp=0x7f07044b;
    public static int dimen_1211dp=0x7f07044c;
    public static int dimen_1212dp=0x7f07044d;
    public static int dimen_1213dp=0x7f07044e;
    public static int dimen_1214dp=0x7f07044f;
    public static int dimen_1215dp=0x7f070450;
    public static int dimen_1216dp=0x7f070451;
    public static int dimen_1217dp=0x7f070452;
    public static int dimen_1218dp=0x7f070453;
    public static int dimen_1219dp=0x7f070454;
    public static int dimen_121dp=0x7f070455;
    public static int dimen_1220dp=0x7f070456;
    public static int dimen_1221dp=0x7f070457;
    public static int dimen_1222dp=0x7f070458;
    public static int dimen_1223dp=0x7f070459;
    public static int dimen_1224dp=0x7f07045a;
    public static int dimen_1225dp=0x7f07045b;
    public static int dimen_1226dp=0x7f07045c;
    public static int dimen_1227dp=0x7f07045d;
    public static int dimen_1228dp=0x7f07045e;
    public static int dimen_1229dp=0x7f07045f;
    public static int dimen_122dp=0x7f070460;
    public static int dimen_1230dp=0x7f070461;
    public static int dimen_1231dp=0x7f070462;
    public static int dimen_1232dp=0x7f070463;
    public static int dimen_1233dp=0x7f070464;
    public static int dimen_1234dp=0x7f070465;
    public static int dimen_1235dp=0x7f070466;
    public static int dimen_1236dp=0x7f070467;
    public static int dimen_1237dp=0x7f070468;
    public static int dimen_1238dp=0x7f070469;
    public static int dimen_1239dp=0x7f07046a;
    public static int dimen_123dp=0x7f07046b;
    public static int dimen_1240dp=0x7f07046c;
    public static int dimen_1241dp=0x7f07046d;
    public static int dimen_1242dp=0x7f07046e;
    public static int dimen_1243dp=0x7f07046f;
    public static int dimen_1244dp=0x7f070470;
    public static int dimen_1245dp=0x7f070471;
    public static int dimen_1246dp=0x7f070472;
    public static int dimen_1247dp=0x7f070473;
    public static int dimen_1248dp=0x7f070474;
    public static int dimen_1249dp=0x7f070475;
    public static int dimen_124dp=0x7f070476;
    public static int dimen_1250dp=0x7f070477;
    public static int dimen_1251dp=0x7f070478;
    public static int dimen_1252dp=0x7f070479;
    public static int dimen_1253dp=0x7f07047a;
    public static int dimen_1254dp=0x7f07047b;
    public static int dimen_1255dp=0x7f07047c;
    public static int dimen_1256dp=0x7f07047d;
    public static int dimen_1257dp=0x7f07047e;
    public static int dimen_1258dp=0x7f07047f;
    public static int dimen_1259dp=0x7f070480;
    public static int dimen_125dp=0x7f070481;
    public static int dimen_1260dp=0x7f070482;
    public static int dimen_1261dp=0x7f070483;
    public static int dimen_1262dp=0x7f070484;
    public static int dimen_1263dp=0x7f070485;
    public static int dimen_1264dp=0x7f070486;
    public static int dimen_1265dp=0x7f070487;
    public static int dimen_1266dp=0x7f070488;
    public static int dimen_1267dp=0x7f070489;
    public static int dimen_1268dp=0x7f07048a;
    public static int dimen_1269dp=0x7f07048b;
    public static int dimen_126dp=0x7f07048c;
    public static int dimen_1270dp=0x7f07048d;
    public static int dimen_1271dp=0x7f07048e;
    public static int dimen_1272dp=0x7f07048f;
    public static int dimen_1273dp=0x7f070490;
    public static int dimen_1274dp=0x7f070491;
    public static int dimen_1275dp=0x7f070492;
    public static int dimen_1276dp=0x7f070493;
    public static int dimen_1277dp=0x7f070494;
    public static int dimen_1278dp=0x7f070495;
    public static int dimen_1279dp=0x7f070496;
    public static int dimen_127dp=0x7f070497;
    public static int dimen_1280dp=0x7f070498;
    public static int dimen_1281dp=0x7f070499;
    public static int dimen_1282dp=0x7f07049a;
    public static int dimen_1283dp=0x7f07049b;
    public static int dimen_1284dp=0x7f07049c;
    public static int dimen_1285dp=0x7f07049d;
    public static int dimen_1286dp=0x7f07049e;
    public static int dimen_1287dp=0x7f07049f;
    public static int dimen_1288dp=0x7f0704a0;
    public static int dimen_1289dp=0x7f0704a1;
    public static int dimen_128dp=0x7f0704a2;
    public static int dimen_1290dp=0x7f0704a3;
    public static int dimen_1291dp=0x7f0704a4;
    public static int dimen_1292dp=0x7f0704a5;
    public static int dimen_1293dp=0x7f0704a6;
    public static int dimen_1294dp=0x7f0704a7;
    public static int dimen_1295dp=0x7f0704a8;
    public static int dimen_1296dp=0x7f0704a9;
    public static int dimen_1297dp=0x7f0704aa;
    public static int dimen_1298dp=0x7f0704ab;
    public static int dimen_1299dp=0x7f0704ac;
    public static int dimen_129dp=0x7f0704ad;
    /**
     * The same rule puts dimen_12dp and dimen_12sp after dimen_129dp, at 0x7f0704ae and
     * 0x7f0704af.
     */
    public static int dimen_12dp=0x7f0704ae;
    public static int dimen_12sp=0x7f0704af;
    public static int dimen_1300dp=0x7f0704b0;
    public static int dimen_1301dp=0x7f0704b1;
    public static int dimen_1302dp=0x7f0704b2;
    public static int dimen_1303dp=0x7f0704b3;
    public static int dimen_1304dp=0x7f0704b4;
    public static int dimen_1305dp=0x7f0704b5;
    public static int dimen_1306dp=0x7f0704b6;
    public static int dimen_1307dp=0x7f0704b7;
    public static int dimen_1308dp=0x7f0704b8;
    public static int dimen_1309dp=0x7f0704b9;
    public static int dimen_130dp=0x7f0704ba;
    public static int dimen_1310dp=0x7f0704bb;
    public static int dimen_1311dp=0x7f0704bc;
    public static int dimen_1312dp=0x7f0704bd;
    public static int dimen_1313dp=0x7f0704be;
    public static int dimen_1314dp=0x7f0704bf;
    public static int dimen_1315dp=0x7f0704c0;
    public static int dimen_1316dp=0x7f0704c1;
    public static int dimen_1317dp=0x7f0704c2;
    public static int dimen_1318dp=0x7f0704c3;
    public static int dimen_1319dp=0x7f0704c4;
    public static int dimen_131dp=0x7f0704c5;
    public static int dimen_1320dp=0x7f0704c6;
    public static int dimen_1321dp=0x7f0704c7;
    public static int dimen_1322dp=0x7f0704c8;
    public static int dimen_1323dp=0x7f0704c9;
    public static int dimen_1324dp=0x7f0704ca;
    public static int dimen_1325dp=0x7f0704cb;
    public static int dimen_1326dp=0x7f0704cc;
    public static int dimen_1327dp=0x7f0704cd;
    public static int dimen_1328dp=0x7f0704ce;
    public static int dimen_1329dp=0x7f0704cf;
    public static int dimen_132dp=0x7f0704d0;
    public static int dimen_1330dp=0x7f0704d1;
    public static int dimen_1331dp=0x7f0704d2;
    public static int dimen_1332dp=0x7f0704d3;
    public static int dimen_1333dp=0x7f0704d4;
    public static int dimen_1334dp=0x7f0704d5;
    public static int dimen_1335dp=0x7f0704d6;
    public static int dimen_1336dp=0x7f0704d7;
    public static int dimen_1337dp=0x7f0704d8;
    public static int dimen_1338dp=0x7f0704d9;
    /**
     * This is the highest ID in the class, 0x7f0704da. Any new name that sorts after it takes the
     * next value, and any name that sorts before it pushes this field up by one.
     */
    public static int dimen_1339dp=0x7f0704da;

}
