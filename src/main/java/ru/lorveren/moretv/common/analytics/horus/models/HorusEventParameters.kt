package ru.lorveren.moretv.common.analytics.horus.models

data class HorusEventParameters (

        /**
         * Дополнительный идентификатор используемого модуля
         *
         * Примеры «VideoJsBackup (HLS)», «Custom HTML5 (DASH)», «iOS WebView (HLS)»
         */
        val module: String?,

        /**
         * Диагностическая информация о клиенте
         *
         * Например: версии ОС, броузера, устройства, и т.д.
         */
        val debug_info: String?,

        /**
         * Уникальный идентификатор видеоролика
         *
         * Идентификатор соответствует значению, передаваемому в поле 'videoId' объекта 'params' метода 'play'
         */
        val nessie_id: Int?,

        /**
         * Уникальный идентификатор сессии пользователя
         *
         * Значение может отличается от params.videosession_id. Например, для iOS.
         *
         * В этом случае значение передается в конфигурационном файле
         */
        val streaming_session_id: String,

        /**
         * Уникальный идентификатор сессии воспроизведения видео ролика
         *
         * Поле, в котором передается этот параметр называется videosession_id
         */
        val track_id: String?,

        /**
         * Тип видео ролика
         *
         * Возможные значения: live,vod
         */
        val video_type: String?,

        /**
         * Момент времени видео ролика, на котором происходит событие
         */
        val video_position: Long?,

        /**
         * Ширина окна видеоплеера
         */
        val viewport_width: Int?,

        /**
         * Высота окна видеоплеера
         */
        val viewport_height: Int?,

        /**
         * Выбран полноэкранный режим воспроизведения видео ролика
         *
         * Может принимать значение 0 или 1
         */
        val fullscreen: String?,

        /**
         * Уровень громкости видеоролика
         *
         * Целое число 0 до 100
         */
        val volume: Int?,

        /**
         * Выбранное качество видео
         *
         * Значение может меняться, если пользоваться фукнией VideoPlayer.dash/hls.setRenditionByLevel
         *
         * Параметр 'stream_bitrate' определяет номер видео дорожки в манифесте, в если имеется только один бит рейт, то ему будет присвоено значение равное 1
         *
         * Параметр 'stream_chosen' определяет профиль качества, выбранный при первом открытии видео ролика
         *
         * Значение зависит от клиентской реализации. Может принимать занчения: 1080, 720, 480
         */
        val stream_chosen: String?,

        /**
         * Тип защиты плеерного контента
         *
         * Возможные значения: false,fairplay
         */
        val drm: String?,

        /**
         * Поддерживаемые типы DRM
         *
         * Зависит от инициализации клиентом плеера
         *
         * Возможные значения: ["unsupported"],["widevine"],["widevine","playready"],["fairplay"]
         */
        val drm_supported: List<String>,

        /**
         * Максимальный bitrate в списке рендейшенов
         *
         * Будет иметь значение undefined, если не удалось определить
         */
        val bitrate: Int?,

        /**
         * Текущая скорость загрузки сегментов, которая определяется на базе скорости загрузки предыдущих сегментов, взвешенной по длине сегментов
         *
         * Интервал между запросами определяется в параметрах player.config.bandwidthEstimator.estUpdateInterval и player.config.bandwidthEstimator.ewTimeConstant
         */
        val bandwidth: Int?,

        /**
         * Количество секунд, загруженных в буфер плеера после текущей позиции
         */
        val readahead: Float?,

        /**
         * Кол-во дропнутых кадров за последние 5 секунд
         */
        val dropped_frames: Int?,

        /**
         * Кол-во показанных кадров после последнего метрик-лога. В метрик-логе значение сбрасывается.
         */
        val shown_frames: Int?,

        /**
         * Параметры видео дорожки
         *
         * Содержит сведения о true/false поддержке stereo/mono, dolby sound, и т.д.
         */
        val video_format: String?,

        /**
         * Параметры аудио дорожки
         *
         * Содержит сведения о true/false поддержке stereo/mono, dolby sound, и т.д.
         */
        val audio_format: String?,

        /**
         * Имя сервера, с которого загружается сегменты
         */
        val stream_hostname: String?,

        /**
         * Тип сети
         *
         * Подключение по кабелю, wifi и возможные типы мобильных сетей
         *
         * Возможные значения: [ethernet,wifi,cellular,2g,3g,4g]
         */
        val network_type: String?,

        /**
         * Идентификация приложения
         *
         * Имя приложения, которое передается в конфигурационном файле
         */
        val app_name: String,

        /**
         * Версия http5-плеера
         *
         * Значение берется из поля player.version http5-плеера
         */
        val player_version: String,

        /**
         * Тип девайса
         *
         * Возможные значения: desktop,mobile
         */
        val device_type: String,

        /**
         * Название и версия OS девайса
         *
         * Возможные значения: Android 6.0,Android 5.1,iOS 11
         */
        val device_os: String?,

        /**
         * Название броузера и его версия или модель девайса
         *
         * Название и версия берется из useragent
         */
        val device_model: String,

        /**
         * Временная зона, указанная на девайсе
         *
         * Берется из настроек девайса
         *
         * Возможные значения: Europe/Moscow,Europe/London
         */
        val device_timezone: String,

        /**
         * UTC Timestamp
         *
         * Источником точного времения может стать девайс пользователя, но если время не установлено - придется брать время сервера
         */
        val device_timestamp: Long?,

        /**
         * Уникальный идетификатор девайса
         *
         * Может являться значением likerx_device_id из Cookie
         */
        val device_id: String,

        /**
         * AdBlock or Flash
         *
         * Список признаков ad-block или flash
         */
        val hacks_detected: List<String>?,

        /**
         * Уникальный идентификатор сессии плеера
         *
         * Генерируется при первом открытии видео ролика
         */
        val videosession_id: String,

        /**
         * Инкрементальный id элемента в массиве логов
         */
        val event_num: Int,

        /**
         * Тип отображаемой рекламной коммерческой модели
         *
         * Возможные значения: ad,ivi,cpc,ivi2tvz,surrogate
         */
        val video_business_model: String,

        /**
         * Статус подписки
         *
         * Является ли пользователь подписчиком сервисов
         *
         * Значение получается от функции isSubscriber
         */
        val user_subscription: String,

        /**
         * Идентификатор AppMetrica
         *
         * device_id = сочетние: device_id + appm_device_id.
         *
         * (Для связки)
         *
         * Передается в режиме «Native + Web View», когда информация от модулей Аналитика приложения и Аналитика плеера должна быть связана.
         */
        val appm_device_id: String?,

        /**
         * likerx_id - Уникальный идентификатор пользователя на сайте. Генерируется и считывается из cookie, после отправляем в Horus
         */
        val visitor_id:String?
)
