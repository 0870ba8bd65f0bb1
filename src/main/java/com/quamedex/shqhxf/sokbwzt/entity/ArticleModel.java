/*
 * Holds one article record of five public strings and supplies two fixed lists of such records
 * built in code. Callers call getData or getData2 to get a fresh ArrayList, then read the public
 * fields directly, since the class keeps no state between calls. The class implements the adapter
 * library's MultiItemEntity, and getItemType returns 0 for every instance, so all records report
 * the same view type in a multi-type list. Serializable lets a whole record be written out or
 * passed along as one object, because each of its fields is a String.
 */
package com.quamedex.shqhxf.sokbwzt.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields are public and mutable with no getters, so any holder of a reference can change them. No
 * serialVersionUID is declared, so the JVM computes one from the class shape. That ID changes when
 * members change, and data serialized before such a change then fails to read back.
 */
public class ArticleModel implements MultiItemEntity, Serializable {
    /**
     * Image location as a full URL string. The class never loads, parses or checks it, so a
     * malformed value passes through unchanged.
     */
    public String img;
    public String title;
    /**
     * Body or summary text paired with the title. It is not limited in length: entries below pass
     * whole paragraphs, and one entry in getData2 passes an empty string.
     */
    public String title2;
    /**
     * Despite the name, the data below passes text passages here, not timestamps. In getData2
     * every entry after the first passes an empty string, so any view that shows this field must
     * handle blank values.
     */
    public String time;
    /**
     * Relative path such as a1/t21.txt or b2/t20.txt. The class never opens it, so resolving it
     * against a base location and handling a missing file are up to the caller.
     */
    public String filePath;

    /**
     * Stores the arguments exactly as given, in the positional order img, title, title2, time,
     * filePath, with no null or empty checks. All five parameters are Strings, so swapping two
     * arguments still compiles and only shows up as wrong text at display time.
     */
    public ArticleModel(String img, String title, String title2, String time, String filePath) {
        this.img = img;
        this.title = title;
        this.title2 = title2;
        this.time = time;
        this.filePath = filePath;
    }

    /**
     * Builds a new list of 14 records on each call, so callers may sort, filter or remove items
     * without affecting later results. Order is insertion order: paths run a1/t21 through a1/t30,
     * then a1/t1 through a1/t4.
     */
    public static List<ArticleModel> getData() {

        // A plain ArrayList is used, so the returned list can be modified and is not synchronized
        // for shared use across threads.
        List<ArticleModel> data = new ArrayList<>();
        data.add(new ArticleModel("https://pics0.baidu.com/feed/bba1cd11728b471084c7c3fd7b8904fafd0323e1.jpeg@f_auto?token=b59397bfae0c56af203f3fd100edb075&s=363C778284BCEA345DBEE32903002053", "如何选择图片比例，5个步骤就能完成，方法超级简单又方便", "很多人拿到其第一台相机的时候，默认的拍摄格式常常是常见的JPG。而对于一些更有经验的摄影爱好者而言，他们首选的格式其实会是各家相机的RAW格式，比如尼康的NEF，索尼的ARW，佳能CR2或者CR3等，各家相机厂商的RAW格式文件名都不相同，但是在性质上都是一致的——都是相机传感器的原始数据。而在这里，我也将向大家介绍一下使用RAW格式拍摄的优势，特别是对于风光摄影而言。", "拍视频，拍图片我们都需要选择合适的比例，拍视频有竖拍横拍，拍图片也有竖拍和横拍，但是这个比例都是不同的，比例也可以选择不同的比例。", "a1/t21.txt"));
        data.add(new ArticleModel("https://pics0.baidu.com/feed/6609c93d70cf3bc7b290b080cd6e95adcc112a47.jpeg@f_auto?token=cefe7c3fa5770213bdc0bd1b51936c48", "如何调整图片尺寸大小？三种方式帮您随心所欲实现图片尺寸大小！", "很多年前，编剧兼导演JoanTortoriciRuppert从她的母亲那里得到了一盒在阁楼中尘封许久的底片和照片，这些底片是由在他年少时就已去世的父亲冲洗的。这些底片显然来自于他父亲临时搭建的家庭暗房，手工放大并裁切，上...", "如何调整图片尺寸大小？在生活中，我们经常需要根据不同场合的需求调整图片尺寸大小，比如上传到某个系统、分享给他人或打印照片。为了方便您的操作，以下推荐三个方法，它们能够轻松实现图片尺寸大小的调整，满足您的不同需求。", "a1/t22.txt"));
        data.add(new ArticleModel("https://pics2.baidu.com/feed/0b7b02087bf40ad1cff076b3e62253d0a9ecce6c.jpeg@f_auto?token=16f440c3cefa82e877199f5e618110ee", "如何快速修改图片尺寸？这五种方法几步之内就能完成图片尺寸修改", "最近，摄影师AI Simmons以各种方式测试了目前市售最高像素相机的极限画质，并且与8×10大画幅胶片进行了对比。通过实际的对比来看，数码相机目前所达到的分辨率和清晰度和大画幅胶片相比还是有一些距离的，即便是1.5亿像素的中画幅数字后背也相形见绌。", "如何快速修改图片尺寸？在我们日常生活中会经常基础各种各样的图片，图片是一种用于存储和传输图像数据的格式文件，这些文件格式会通过各种各样的压缩算法和编码方式来进行储存，方便我们在计算机或者各种设备上进行处理", "a1/t23.txt"));
        data.add(new ArticleModel("https://pics5.baidu.com/feed/c9fcc3cec3fdfc03a919bcb979cdfd99a5c22649.jpeg@f_auto?token=eee709cb17613261e7d3fb94a7bca5fd", "证件照宽高比例3:4怎么调？分享三种修改图片尺寸方法！", "早起对每个人来说都不容易，但早期的确是一件有有意义的事情。当光线照耀大地，万物复苏，可以产生一种平静祥和的感觉，这种感觉在一天中的任何其他时刻都很难体验到，同时这也是反省自己和拍照的好时候。并且清晨有...", "本文提供了三种简单的方法，将证件照宽高比例调整为3:4，包括使用图片编辑软件、在线图片编辑工具和专业图片处理工具。在调整时，保持照片的比例平衡，不拉伸或扭曲照片，确保质量和可识别性。", "a1/t24.txt"));
        data.add(new ArticleModel("https://pics2.baidu.com/feed/d62a6059252dd42ac25ba7f68c081dbac8eab8e4.jpeg@f_auto?token=d8e4bf5c5241410ae86ea5cbe0944588", "三步教你快速调整图片大小", "一提到合成很多人就会误解为换天换地和移花接木，风光摄影领域的合成概念是指通过后期技术弥补器材的不足，实现前期拍摄由于器材所限不能呈现的画面。随着摄影爱好者对后期技术的不断认知，曝光合成、全景接片、堆栈...", "无论是专业设计师还是摄影爱好者，都常常需要借助PS来调整图片的大小。那么，对于初学者来说，如何在PS中轻松调整图片大小呢？本文将为你介绍三种简单实用的方法，让你快速掌握这一技巧。", "a1/t25.txt"));
        data.add(new ArticleModel("https://pics3.baidu.com/feed/5366d0160924ab184554d5b107cb3cc07a890bb0.jpeg@f_auto?token=3371ed7abc1dd340df19b91b26a9c4f6", "图片的尺寸如何按比例缩小？分享五个实测效果很不错的方法", "讲真，这是一个有点很以难回答的问题，因为我真的相信——最好的相机就是你已经拥有的这台相机。但事实是，器材对于摄影确实很重要......只不过是在一定程度上罢了！对于一些摄影师来说，自动对焦性能很重要，或是动....", "相信不少用户在平时的工作当中，都或多或少需要使用图片素材，或者是接触次数太多的状况，也会因为图片本身参数存在的问题，导致后续需要对其执行修改、编辑、压缩等操作", "a1/t26.txt"));
        data.add(new ArticleModel("https://pics7.baidu.com/feed/1c950a7b02087bf4622258948b4d5f2010dfcf2f.jpeg@f_auto?token=98ca0dd10eb4ccd1bfcc67813d7d174d", "图片如何按照比例裁剪？学会这2种方法，就能让图片缩小", "把太阳和银河P在一起太假了！清冷的月光为什么P成太阳的样子？后期技术不错，但是不符合自然规律！如何在日出的强光下把银河拍出来？这么亮的月亮还能拍出清楚的银河，有没有叠加？", "工作中，自己的图片尺寸太大了，这时候就需要裁剪图片为合适的大小。那么图片如何按照比例裁剪呢？教你学会下面这2种方法，就能让图片缩小。", "a1/t27.txt"));
        data.add(new ArticleModel("https://pics3.baidu.com/feed/7a899e510fb30f2488c289e85844ec4caf4b03e5.jpeg@f_auto?token=0d714b0c6af1a86f8c85c014fb9b131a", "教你轻松调整5寸照片比例的设置方法！", "摄影师和YouTube视频博主PeterMcKinnon最近分享了一个简单的照片小创意，可以在几秒钟内让画面成为更具戏剧性、更有空间感的人物肖像，并发掘了这一传统的、人人皆知的摄影建议背后的潜力：“在前景中放点东西１你所...", "在日常生活中，我们经常会遇到需要调整照片比例的情况，比如打印照片、制作证件照等。对于新手来说，调整 5 寸照片比例可能会觉得有些无从下手。接下来为大家详细讲解几种简单易上手的方法，让你轻松搞定照片比例调整。", "a1/t28.txt"));
        // Repeats the image URL and title of the fourth entry, but with different body text and
        // the path a1/t29. Nothing removes duplicates, so code that looks up records by title or
        // image finds two matches.
        data.add(new ArticleModel("https://pics5.baidu.com/feed/c9fcc3cec3fdfc03a919bcb979cdfd99a5c22649.jpeg@f_auto?token=eee709cb17613261e7d3fb94a7bca5fd", "证件照宽高比例3:4怎么调？分享三种修改图片尺寸方法！", "KarolinaTrapp是一名出生在波兰的格但斯克摄影师，在她真正成为一名摄影师之前，她在艺术的这条道路上做了很多次的尝试，KarolinaTrapp热爱音乐、也尝试过绘画、甚至参加过芭蕾舞蹈课程。但她都没有成为这些尝试的专...", "证件照宽高比例3:4怎么调？最近很多小伙伴都在准备自己的证件照，用于参加考试、考证。上传到平台时，发现照片宽高比例不对，需要设置成3:4，那么应该如何手动处理呢？", "a1/t29.txt"));
        data.add(new ArticleModel("https://pics1.baidu.com/feed/810a19d8bc3eb13503882a66b3a269deff1f44ed.jpeg@f_auto?token=236168dbe7b7bf90b607939c0d01d8f9", "图片如何按比例缩小？介绍五个可以尝试借鉴的方法", "我是极影AX摄影师---JingshuZhu静姝，节日将至，写下这篇不太正经的文章做为节日献礼。如今女性风光摄影师的群体越来越壮大，我们用镜头记录了神奇美丽的辽阔风景，然而自己的照片却寥寥无几。主要原因是由于在条件...", "在现如今的互联网时代，图片是日常生活中不可或缺的一部分。因为无论是在社交媒体上分享照片，还是在网站上发布图片，都希望图片能够加载得更快，占用更少的存储空间。", "a1/t30.txt"));
        // Path numbering restarts here at t1, so a record's position in the list does not follow
        // its file number. For example, index 10 maps to a1/t1 while index 0 maps to a1/t21.
        data.add(new ArticleModel("https://pics2.baidu.com/feed/6c224f4a20a44623874d7a4843959a030df3d75f.jpeg@f_auto?token=145be50908b8f12521dbdf8364e1b334", "轻松将图片像素进行按比例缩小50%并保存在指定位置", "经常有人问我：拍人像需要注意什么？拍流水需要注意什么？拍鸟需要注意什么？等等一系列问题。今天整理了十个常见的拍摄题材，给大家讲讲拍摄时需要注意什么，希望对大家有帮助。", "图像与我们的日常生活紧密相连，从社交媒体分享到专业摄影作品展示，高质量的图片像素处理显得至关重要。然而，面对海量的图片数据和高分辨率的图像处理需求，如何高效、简便地进行像素调整成为了众多用户关注的焦点。", "a1/t1.txt"));
        data.add(new ArticleModel("https://pic.rmb.bdstatic.com/bjh/news/4cd651eaf5ff74c5107d3c95205abd9c.png", "调整图片比例的技巧：裁切与填充", "夜景一向是摄影师喜爱拍摄的题材，那么对于初学摄影的朋友来说有什么应该注意的呢？现在便跟各位分享一下笔者拍摄夜景时会用上的6个小技巧吧！", "例如你有一张原始比例为9:16的图片，但你希望将其裁剪成3:4的比例作为题图使用。这时，你可以选择使用裁切功能来实现这一需求。", "a1/t2.txt"));
        data.add(new ArticleModel("https://pics1.baidu.com/feed/a8014c086e061d95c018beeccacae3db63d9ca56.png@f_auto?token=569f706b76d3441f58e4ea39efe24790", "怎么给图片修改尺寸？图片修改到指定尺寸的方法", "看到大家分享在朋友圈里网红打卡美美的照片时，你是不是也会思考明明我也去过这，为什么拍出的照片差距这么大呢？其实要想拍出好看的大片，不止是简单的按下快门，而是还需要考虑拍摄时的构图、光线变化、相机参数、天气条件等多多情况，只有掌握这些影响因素种的平衡点，就能拍摄出水准较高的照片啦。今天这篇文章，我们就来学习一些简单易学的摄影技巧，看看如何能帮助你在提高摄影技术的同时拍出更好看的时尚照片吧！", "怎么给图片修改尺寸？我们在各种平台上传图片时，有时候图片的大小不符合规范，需要对图片的尺寸进行修改。有的人可能直接使用手机自带的相册，用来修改尺寸，手机相册自带的虽然好用，但是仅限于在规定了比例或者有一个大概的范围的时候。", "a1/t3.txt"));
        data.add(new ArticleModel("https://pic.rmb.bdstatic.com/bjh/news/5ba8b3f10f5a16a9785dda172707f51a.png", "教你将照片缩小至微信头像尺寸", "当拍照片的时候，试着这样思考：像个画家一样来进行创作。绘画是一个叠加的过程：画家将绘画叠加到画布上，而摄影基本上是减法：摄影师通过仔细的构图和裁剪，从场景中减去不需要的或分散注意力的元素，以创造场景的视觉或印象。", "你是否曾苦恼于照片尺寸过大，无法顺利设置为微信头像？别担心，现在让我来为你介绍四种简便易行的方法。通过这些方法，你可以轻松将照片调整至适合微信头像的尺寸，无需再为尺寸问题而烦恼。", "a1/t4.txt"));
        // Returns the caller's own copy. A second call allocates 14 new records rather than
        // reusing these.
        return data;
    }

    /**
     * Builds a new list of 31 records on each call, in the same way as getData. Only the first
     * entry uses an a1 path and a non-empty time value. The remaining 30 use b2 paths and pass an
     * empty string as time.
     */
    public static List<ArticleModel> getData2() {

        List<ArticleModel> data = new ArrayList<>();
        // Its path a1/t20 does not appear in getData, whose a1 paths are t1 to t4 and t21 to t30.
        // So the two lists never name the same file.
        data.add(new ArticleModel("https://pics0.baidu.com/feed/d833c895d143ad4be88d05faf71492a5a40f060d.jpeg@f_auto?token=853a9640d7ce23dc3db4a1838ab41b5b", "图片怎么修改尺寸比例不变，单张或批量？手机或电脑？都可实现", "疫情在家，很多人觉得没啥可拍的，相机只能吃灰了？但其实在家里我们也可以拍一些创意满满的人像作品，老纳为了给大家介绍这些小技巧，还专门拍了几张照片配合讲解，下面会从几个方面给大家分享。·借助家里的小道具...", "点击“图片美化”，在手机相册选择一张图片，点击“编辑”图标，点选“像素修改”，点击“点击修改像素”，输入新的宽度或高度，点击“”-“”即可按比例修改图片尺寸。", "a1/t20.txt"));
        // From here on the image URLs point at a different host than getData's entries, but
        // nothing in this class depends on the host.
        data.add(new ArticleModel("https://img.cnphotos.net/202203/20/104945281.jpg", "这10个构图错误，你犯过几个！", "摄影其实从某种角度来讲就是框取现实的过程，构图更是摄影的技术，之前也分享了好几篇关于构图的文章，如果连最基础的构图都不过关又怎么能拍出好作品呢？ 所以，为大家罗列出 10大构图错误，看看哪些是你犯过的吧。 如果犯过这些错误，请一定要改正！", "", "b2/t20.txt"));
        data.add(new ArticleModel("https://img.cnphotos.net/202203/18/101313941.jpg", "熟练运用这个手法，还怕不出大片!", "大片不是因为他们套用了某种【大片的风格】而能成为大片的，而是他们运用自己的摄影技巧", "", "b2/t21.txt"));
        data.add(new ArticleModel("https://img.cnphotos.net/202304/04/103312952560.jpeg", "50个摄影技巧，可随时对照查找", "如何避免曝光不足 ，如何使灯光产生星状效果 ，如何优化图像质量 ，什么是伦勃朗用光，如何使照片更清晰……", "", "b2/t22.txt"));
        data.add(new ArticleModel("https://img.cnphotos.net/202110/25/234431141.jpeg", "摄影画面布局：合理安排主体、陪体的位置，利用前景、后景衬托", "摄影创作不是随便拍拍，它是技术和艺术的结合。为了能够充分表达照片的主题，摄影者在拍摄时要安排好画面的各个元素，对画面进行综合布局。画面布局的基本要素有主体、陪体、前景、背景、空白等。1、主体：主体是照片中的主要表现对象，统领照片的全局，是画面主题思…", "", "b2/t23.txt"));
        data.add(new ArticleModel("https://img.cnphotos.net/202110/09/161557821.jpeg", "竖构图，视觉冲击力竟然可以这么大！", "在平常的拍摄中，90%的小伙伴习惯用横构图。其实，尝试竖构图，或许更有冲击力哦！人的眼睛是横向排列的，相机的设计也是横幅的，所以人们更习惯用横构图。但是，手机屏幕是竖屏的，手机摄影越来越流行，竖构图也随之流行起来。竖构图的迷人之处，是它有独特的意境，…", "", "b2/t24.txt"));
        data.add(new ArticleModel("https://img.cnphotos.net/202110/05/223113471.jpeg", "为什么说掌握光线，摄影就成功了一半", "在摄影里，用光绝对是一门艺术，用好了绝对分分钟大片，至于其中的奥秘。户外最佳光线时间：日出后的一小时与日落前的一小时左右，此时太阳位置较低，在太阳低角度的照射下，柔和光线会使景物产生较长的阴影，让看似普通的景色展现出质感并让画面更有立体感。", "", "b2/t25.txt"));
        data.add(new ArticleModel("https://www.cnphotos.net/file/upload/202109/13/225033941519.jpg", "记住8句话，照片变作品！", "摄影，和时间一样。它能改变一切、带走一切、更可留下一切。我们用图片记录生活的过程，让那些属于你我的年轻成为永恒的记忆。", "", "b2/t26.txt"));
        data.add(new ArticleModel("https://img.cnphotos.net/202109/14/152135461519.jpg", "关于家庭摄影你需要知道的一些事", "有人说，家庭照片是一种冒险。有这么多可以捕捉完美的时刻的照片，为什么还要去拍一组家庭照片呢？虽然孩子们可能玩闹，家庭成员可能不和，或者有人迟到了，可是对我们每一个人、每个家庭来说，留下一些日常家庭生活的影像，是非常有价值、非常有意义的。", "", "b2/t27.txt"));
        data.add(new ArticleModel("https://www.cnphotos.net/file/upload/202109/13/225245451519.jpg", "JPEG如此方便，为什么专业摄影师仍坚持使用Raw？", "不可否认，JPEG格式文件的确比RAW格式文件方便，绝大部分的电脑上也能开启JPG文件，而且更加节省空间，读取、储存也更加快速。但RAW档案的潜质绝对远超JPEG，无论是商业拍摄还是新手摄影，RAW格式文件既能将你的照片化险为夷，也能令你的照片锦上添花。", "", "b2/t28.txt"));
        // Both title2 and time are empty here, so a view that binds either field shows blank text
        // for this record.
        data.add(new ArticleModel("https://img.cnphotos.net/202302/20/110245452560.jpg", "如何拍好暗黑背景的花？这篇文章给你讲透了！", "", "", "b2/t9.txt"));
        data.add(new ArticleModel("https://img.cnphotos.net/202302/16/095759782560.jpg", "春季拍花、拍人像都能用的万能拍照技巧！", "拍摄花卉最简单的技巧就是拍摄近景照，靠近花朵捕捉它的花瓣，但要拍出一张好的近景照其实也是有难度的，建议各位可以找出最有特点的花朵，然后用大光圈的浅景深效果去隔离杂乱的背景，运用侧逆光，勾勒出花朵的形态，让画面更吸睛！", "", "b2/t10.txt"));
        data.add(new ArticleModel("https://img.cnphotos.net/202301/25/101248321.jpeg", "冬日腊梅怎么拍？28张图例手把手教你！", "对拍摄花卉的文章之前介绍很多，其中最重要的一条就是对拍摄对象的选择，会选择对象比拍摄更重要。虽然腊梅树不高，但是它的花朵密集，那么就需要用到拍花的“三大法器”（长焦、广角、微距）+一个焦点（视觉焦点，可以是一座房子、或者一个人）。", "", "b2/t11.txt"));
        data.add(new ArticleModel("https://img.cnphotos.net/202301/24/101132401.jpeg", "过年拍烟花，先看以下教程！", "过年自然少不了烟花、炮竹，今天我们就来给大家聊聊怎么拍好看的烟花照片。首先，不管是手机拍摄还是相机拍摄，都需要三脚架，有条件的可以再准备快门线。", "", "b2/t12.txt"));
        data.add(new ArticleModel("https://img.cnphotos.net/202212/19/UnifyingEmotions20221219-1.jpg", "好照片的秘诀：统一照片的情感信息", "你能在照片中消除的问题越多，照片就越好。通过将光线、构图和主题更统一来解决这些问题，你会明显看到照片的质量有所提高。", "", "b2/t13.txt"));
        data.add(new ArticleModel("https://img.cnphotos.net/202210/07/113604841.jpeg", "这些有氛围感的照片是怎么拍的？用好这7个元素，你也可以！", "氛围感，故事感的照片，基本上都离不开上面介绍的这些拍摄技巧，大家平时可以对照着练习，对提升摄影技术有很大的帮助。", "", "b2/t14.txt"));
        data.add(new ArticleModel("https://img.cnphotos.net/202209/29/155713621.jpeg", "如何把树林拍成大片？用好这3招！", "不想跋山涉水远行，树林会是个不错的拍摄题材。每个地方都有规模或大或小的树林，只要你会拍，就能拍出大片的感觉！", "", "b2/t15.txt"));
        // The b2 numbering restarts at t1 here, after t9 to t15 above. The full order is t20 to
        // t28, t9 to t15, t1 to t8, t16 to t19, then t29 and t30.
        data.add(new ArticleModel("https://img.cnphotos.net/202403/11/155717782560.jpg", "一个被低估的参数，搞明白了，瓶颈就突破了！", "白平衡是成功处理光线并考虑不同色温的重要工具。但白平衡总是试图使颜色保持中性，但这并不总是理想的。色彩平衡使我们能够在更个性化的层面上处理颜色，选择颜色在屏幕上的显示方式并在特定情况下突出显示它们。", "", "b2/t1.txt"));
        data.add(new ArticleModel("https://img.cnphotos.net/202305/09/Negative20230509-02.jpg", "负空间构图，留白的艺术", "负空间是艺术作品中用来描述主体周围空间的术语，即照片主体周围的空白或未占用区域，也称为留白。它通常是空的并且缺乏简化图像的细节。它可以用作强大的构图工具来引导观众的注意力、唤起情感并增加图像的深度。", "", "b2/t2.txt"));
        data.add(new ArticleModel("https://img.cnphotos.net/202305/09/Composition20230509-03.jpg", "活用这三个构图技巧，拍出高级感照片！", "摄影有许多细微差别，但构图是任何照片的坚实组成部分。怎样才能让照片有好的构图呢？焦点、引导线和框架，从这三样开始。这是最容易学习，在场景中最容易发现并使用的构图工具。", "", "b2/t3.txt"));
        data.add(new ArticleModel("https://img.cnphotos.net/202305/08/110232592560.jpg", "色彩表达情绪，这4招让您的作品更具视觉冲击力！", "色彩是摄影的重要组成部分，在传达情感和创造视觉冲击方面起着至关重要的作用。了解如何有效地使用色彩可以帮助你创建出众的图像，通过创造和谐的色彩、使用互补色和专色，可以使图像吸引观众注意力并引起情感的共鸣。", "", "b2/t4.txt"));
        data.add(new ArticleModel("https://img.cnphotos.net/202303/23/Stilllife20230323-10.jpg", "关于静物摄影，精辟总结7点", "在静物摄影中，摄影师几乎靠着控制光线、情绪和构图来创建图像。由于摄影师直接影响图像的创作过程，静物照片可以反映摄影师自身的创造力和风格。出于这个原因，专攻静物的摄影师的作品一般都独特而富有创意。虽然静物摄影的无限可能性看起来有点难，但绝对值得一试…", "", "b2/t5.txt"));
        data.add(new ArticleModel("https://img.cnphotos.net/202303/20/162523792560.jpg", "摄影师常犯的十个错误，你中了几个！", "每个摄影师都会搞砸，无论他们的经验水平如何。但是，当你刚刚起步时，更容易一遍又一遍地犯某些初学者的错误——这种错误非常容易避免，只要知道它们是什么以及如何解决它们！在这篇文章中，我分享了初学者最常犯的10个摄影错误，涵盖了装备、设置、构图等。如果您…", "", "b2/t6.txt"));
        data.add(new ArticleModel("https://img.cnphotos.net/202303/03/111936162560.jpg", "不会拍剪影？掌握这些技巧就会了", "当拍摄对象在阴影中并且背景光线充足时，我们只能捕捉到拍摄对象的形状，而无法捕捉到它的其他细节。拍摄主体完全是黑色的。我们将这种方法拍摄的图像称为剪影。剪影是一种微妙的拍摄方式，它是以背景作为焦点、作为主角来创造有趣的视角和故事。", "", "b2/t7.txt"));
        data.add(new ArticleModel("https://img.cnphotos.net/202302/22/RuleofThirds20230222-06.jpg", "随手拍大片？试试三分法！", "三分法是摄影最基本的原则之一。将图像框架垂直和水平平均分为三份，拍摄对象不居中，而是放置在的网格的交点处，这样拍摄的图像更赏心悦目。三分法适用于任何类型的照片，从风景到肖像以及介于两者之间的任何照片。构图时，只需想象一个网格覆盖于拍摄的场景之上，…", "", "b2/t8.txt"));
        // b2/t16 to b2/t19 follow b2/t8 rather than b2/t15, so list position again does not match
        // the path numbers.
        data.add(new ArticleModel("https://img.cnphotos.net/202208/24/233022671.jpeg", "如何用节奏去构图？很简单，但这个错误不要犯！", "什么是节奏？可能很多人都说不明白，可是如果你细心观察生活，就会发现，生活中处处都有节奏之美。", "", "b2/t16.txt"));
        data.add(new ArticleModel("https://news.cnphotos.net/images_2019/news/2019021201-001.jpg", "剖析布列松式构图，28位摄影大师代表作分享！", "布列松在构图时会将前后所有的东西都考虑进去形成他要的构图，包括主体，背景，光影，还有最重要的是，他会等待「对的时机」，也就是所谓的决定性瞬间。下面我们会看到布列松如何运用透过关景窗看到的所有人事物，以「几何图形」的特性去构成他大部分的重要作品。", "", "b2/t17.txt"));
        data.add(new ArticleModel("https://img.cnphotos.net/202208/18/194717741.jpeg", "拍不出好照片怎么办？布列松给你21个建议！", "布列松被誉为20世纪最伟大的摄影家之一，是现代新闻摄影的创立人，被誉为\"现代新闻摄影之父\"，亦是玛格南图片社创立者之一。", "", "b2/t18.txt"));
        data.add(new ArticleModel("https://img.cnphotos.net/202204/10/112644121.jpeg", "如何通过构图来增强作品的视觉吸引力!", "按下快门前你得先问问自己：如何用主题吸引注意力？如何第一时间抓住观者注意力？如何能减少画面分散注意力的元素？", "", "b2/t19.txt"));
        data.add(new ArticleModel("https://img.cnphotos.net/202308/07/133537482560.jpeg", "32个精美图例，教你长曝光摄影技巧", "在运动和稳定之间找到正确的平衡需要一段时间。你必须预测一个场景将如何随时间而改变，这即使是对有经验的摄影师来说也是一个挑战。如果你的前几张照片不尽如人意，不要放弃！每一个镜头都能帮助你更好地了解环境。", "", "b2/t29.txt"));
        data.add(new ArticleModel("https://img.cnphotos.net/202307/27/Isolating20230727-01.jpg", "学会隔离，让主题更有冲击力！", "在摄影中隔离主体是一种重要的构图方式，它简化并增强了图像的冲击力，还能清晰地向观众传达照片的主题。如果你想拍摄出更有冲击力的图像，请将主体分离出来。", "", "b2/t30.txt"));
        // The list holds 31 records: one with an a1 path followed by 30 with b2 paths. No b2
        // number appears twice.
        return data;
    }

    /**
     * Required by MultiItemEntity. The adapter uses this value to pick which layout each item
     * gets.
     */
    @Override
    public int getItemType() {
        // Returns the fixed value 0 for every record, so an adapter keyed on item type maps them
        // all to a single layout. Telling records apart by type would take a value that varies per
        // record, for example one stored in a field.
        return 0;
    }
}
