#!/usr/bin/env python3
# Replacement for the service's own HTTP API, written from the app's request classes (Fuel/Kodable
# ApiRequest subclasses and their *Kodable decoders) and Retrofit interfaces with their Gson models.
# Python 3 standard library only. Answers come from the data files in data/ and from state kept
# while it runs (accounts, tokens, TV pairing codes, favourites, likes, bookmarks, subscriptions,
# payments). See README.md.
import argparse, datetime as dt, hashlib, html, json, math, os, random, re, secrets, ssl, struct
import subprocess, sys, threading, time, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
DATA = os.path.join(HERE, 'data')
DOMAIN = 'streaming.example'
HOSTS = [p + e + DOMAIN for e in ('', 'preprod.', 'dev.') for p in ('api.', 'horus.', 'siren.', 'beholder.')]
HOSTS.append('firebaseremoteconfig.googleapis.com')  # Remote Config's fetch (the app's stand-in asks it as the real one does)
SEG = 4  # seconds in data/media/seg0.ts


def load(name):
    with open(os.path.join(DATA, name), encoding='utf-8') as f:
        return json.load(f)


CAT, SET, TAR = load('catalog.json'), load('settings.json'), load('tariffs.json')
LOCK = threading.RLock()
TTL = 3600


class ApiErr(Exception):
    def __init__(self, status, message, code=None):
        super().__init__(message)
        self.status, self.message, self.code = status, message, code or str(status)


def iso(t):
    return dt.datetime.fromtimestamp(t, dt.timezone.utc).strftime('%Y-%m-%dT%H:%M:%S+0000')


def day(s):
    return s + 'T00:00:00+0000' if s else None


# ---------------------------------------------------------------- state
class State:
    def __init__(self):
        self.users = {}      # id -> user dict
        self.emails = {}     # email -> id
        self.devices = {}    # deviceId -> anonymous user id
        self.access = {}     # token -> (user id, expiry)
        self.refresh = {}    # token -> user id
        self.pins = {}       # code -> {deviceId, expires, user}
        self.payments = {}   # transaction id -> dict
        self.next_id = 1000
        self.next_tx = 500
        self.refuse = None   # (path regex, HTTP status): the tests' refusals, set by /stub/refuse

    def new_user(self, email=None, password=None):
        self.next_id += 1
        salt = secrets.token_hex(8)
        u = dict(id=self.next_id, email=email, name=email.split('@')[0] if email else None, salt=salt,
                 pw=hashlib.sha256((salt + password).encode()).hexdigest() if password else None,
                 anonymous=email is None, confirmed=False, familiarized=False, fav={}, likes={},
                 marks={}, subs=[], pushes=[], modifiers=[], had_trial=False)
        self.users[u['id']] = u
        if email:
            self.emails[email.lower()] = u['id']
        return u

    def tokens(self, u):
        a, r = 'a.' + secrets.token_urlsafe(24), 'r.' + secrets.token_urlsafe(24)
        self.access[a] = (u['id'], time.time() + TTL)
        self.refresh[r] = u['id']
        return {'accessToken': a, 'refreshToken': r}

    def check_pw(self, u, password):
        return u['pw'] and hashlib.sha256((u['salt'] + (password or '')).encode()).hexdigest() == u['pw']

    def merge(self, src, dst):
        """Moves an anonymous device's favourites, likes and bookmarks to the account."""
        for k in ('fav', 'likes', 'marks'):
            for key, v in src[k].items():
                dst[k].setdefault(key, v)


S = State()

# ---------------------------------------------------------------- catalogue
PROJ = {p['id']: p for p in CAT['projects']}
ACCESS = {k: v for k, v in TAR['access'].items()}
TARIFFS = {t['id']: dict(t, service=s) for s in TAR['services'] for t in s['tariffs']}
PEOPLE = {int(k): dict(v, id=int(k)) for k, v in CAT['persons'].items()}
SEASONS, TRACKS = {}, {}
for p in CAT['projects']:
    n = 0
    p['seasonIds'], p['trackIds'] = [], []
    groups = p.get('seasons') or [{'title': p['title'], 'tracks': [[p['title'], p['movie']]], 'movie': True}]
    for si, s in enumerate(groups, 1):
        sid = p['id'] * 10 + si  # a film's track too has a season (the phone's TrackDto reads seasonId as always set)
        SEASONS[sid] = dict(s, id=sid, project=p, number=si, trackIds=[])
        if not s.get('movie'):
            p['seasonIds'].append(sid)
        for ti, (title, dur) in enumerate(s['tracks'], 1):
            n += 1
            tid = p['id'] * 1000 + si * 100 + ti
            TRACKS[tid] = dict(id=tid, title=title, duration=dur, project=p, seasonId=sid, num=ti, numInProject=n)
            p['trackIds'].append(tid)
            if sid:
                SEASONS[sid]['trackIds'].append(tid)
HUB_TRACK = {str(900000 + t): t for t in TRACKS}


class Ctx:
    """One request: base URL for links, query and the caller (if any)."""

    def __init__(self, base, q, user, body, headers):
        self.base, self.q, self.user, self.body, self.h = base, q, user, body, headers

    def arg(self, name, default=None):
        v = self.q.get(name)
        return v[0] if v else default

    def args(self, name):
        return [x for v in self.q.get(name, []) + self.q.get(name + '[]', []) for x in v.split(',') if x]

    def need_user(self, registered=False):
        if not self.user:
            raise ApiErr(401, 'Authorization required')
        if registered and self.user['anonymous']:
            raise ApiErr(401, 'Sign in with an account first')
        return self.user


def img(c, w, h, seed):
    return '%s/img/%dx%d/%s.png' % (c.base, w, h, seed)


SIZES = {'poster': (700, 1000), 'cover': (1920, 1080), 'freeze': (640, 360), 'logo': (300, 300), 'slide': (1920, 800)}


def gallery(c, kind, seed):
    w, h = SIZES[kind]
    return {'PNG': {'W%dH%d' % (w, h): {'width': w, 'height': h, 'url': img(c, w, h, seed), 'aspectRatio': round(w / h, 4)}}}


def glist(c, kind, seed):
    w, h = SIZES[kind]
    return [{'format': 'W%dH%d' % (w, h), 'link': img(c, w, h, seed)}]


def active_sub(u):
    if not u:
        return None
    now = time.time()
    for s in u['subs']:
        if s['end'] < now and s['auto'] and s.get('declines'):  # the renewal's charge is declined: on hold, no access
            s.setdefault('held', s['end'])
            continue
        if s['end'] < now and s['auto']:  # renewal of an auto-renewing subscription
            while s['end'] < now:
                s['end'] += TARIFFS[s['tariffId']]['days'] * 86400
        if s['begin'] <= now < s['end']:
            return s
    return None


def availability(c, sub):
    ids = ACCESS.get(sub, [])
    s = active_sub(c.user)
    ok = sub == 'FREE' or bool(s and s['service'] in ids)
    return {'subscriptionType': sub, 'serviceIds': ids, 'isAvailable': ok}


def genres(ids):
    return [{'id': i, 'label': CAT['genres'][str(i)], 'alias': CAT['genres'][str(i)].lower()} for i in ids]


def countries(ids):
    return [{'id': i, 'label': CAT['countries'][str(i)][0], 'code': CAT['countries'][str(i)][1]} for i in ids]


def card(c, p):
    return {'id': p['id'], 'hubId': str(500000 + p['id']), 'title': p['title'], 'description': p['description'],
            'genres': genres(p['genres']), 'countries': countries(p['countries']), 'releaseDate': day(p['released']),
            'minAge': p['minAge'], 'projectPosterGallery': gallery(c, 'poster', p['id']), 'gallery': glist(c, 'poster', p['id']),
            'subscriptionType': p['sub'], 'availability': availability(c, p['sub']), 'ratingKinopoisk': p.get('kp'),
            'ratingIMDB': p.get('imdb'), 'type': p['type'], 'category': p['category'], 'canonicalUrl': '/projects/%d' % p['id']}


def short_cast(c, pid, rel):
    m = PEOPLE[pid]
    return {'personId': m['id'], 'id': m['id'], 'relations': rel, 'role': rel, 'name': m['name'], 'gender': m['gender'],
            'photo': img(c, 300, 300, 'p%d' % m['id']), 'url': '/persons/%d' % m['id']}


def project(c, p):
    d = card(c, p)
    d.update(isActive=True, brief=p.get('brief'), originTitle=p['title'], closeDate=day(p.get('closed')), checkAge=p['minAge'] >= 18,
             projectCoverGallery=gallery(c, 'cover', p['id']), viewType='NORMAL', firstPublishedAt=day(p['released']),
             cast={'shortCast': [short_cast(c, i, r) for i, r in p['cast']], 'allCast': {'link': '/projects/%d/cast' % p['id']}})
    return d


def season(c, s):
    p = s['project']
    return {'id': s['id'], 'hubId': str(700000 + s['id']), 'projectId': p['id'], 'number': s['number'], 'viewType': 'NORMAL',
            'isActive': True, 'title': s['title'], 'description': s.get('desc', p['description']), 'releaseDate': day(p['released']),
            'closeDate': day(p.get('closed'))}


def track_view(c, t):
    m = c.user and c.user['marks'].get(t['id'])
    if not m:  # never watched: the app reads a missing record as watched
        return {'stopTime': 0, 'percent': 0, 'date': day(t['project']['released']), 'badge': 'UNWATCHED'}
    pct = min(100.0, 100.0 * m['stopTime'] / max(1, t['duration']))
    return {'stopTime': m['stopTime'], 'percent': round(pct, 1), 'date': iso(m['date']),
            'badge': 'WATCHED' if pct >= 95 else 'STARTED'}


def track(c, t):
    p = t['project']
    av = availability(c, p['sub'])
    return {'id': t['id'], 'hubId': str(900000 + t['id']), 'morpheusId': t['id'], 'seasonId': t['seasonId'], 'projectId': p['id'],
            'alias': '-'.join(t['title'].lower().split()), 'numInProject': t['numInProject'], 'numInSeason': t['num'] if t['seasonId'] else None, 'viewType': 'NORMAL',
            'isActive': True, 'title': t['title'], 'description': '%s: %s' % (p['title'], t['title']),
            'showIconLock': not av['isAvailable'], 'duration': t['duration'], 'trackFreezeGallery': gallery(c, 'freeze', 't%d' % t['id']),
            'firstPublishedAt': day(p['released']), 'approximatePublishedAt': p['released'], 'view': track_view(c, t),
            'previewDuration': None if av['isAvailable'] else 120, 'availability': av}


def get(d, key, what):
    try:
        return d[int(key)]
    except (KeyError, ValueError):
        raise ApiErr(404, '%s %s not found' % (what, key))


def page(c, items):
    off = int(c.arg('page[offset]', c.arg('offset', 0)) or 0)
    lim = int(c.arg('page[limit]', c.arg('limit', 0)) or 0) or len(items)
    return items[off:off + lim], len(items)


def select(flt):
    out = []
    for p in CAT['projects']:
        if flt.get('type') and p['type'] != flt['type']:
            continue
        if flt.get('sub') and p['sub'] != flt['sub']:
            continue
        if 'maxAge' in flt and (p['minAge'] > flt['maxAge'] and not p.get('kids')):
            continue
        out.append(p)
    return out


def collection(cid):
    col = CAT['collections'].get(str(cid))
    if col is None:
        d = CAT['distributors'].get(str(cid))
        if not d:
            raise ApiErr(404, 'widget %s not found' % cid)
        return d['title'], [PROJ[i] for i in d['projects']]
    return col['title'], [PROJ[i] for i in col['items']] if 'items' in col else select(col['filter'])


def search_words(q):
    return [w for w in re.split(r'\W+', (q or '').lower()) if w]


def match(p, words):
    text = ' '.join([p['title'], p['description']] + [PEOPLE[i]['name'] for i, _ in p['cast']] +
                    [CAT['genres'][str(g)] for g in p['genres']]).lower()
    return all(w in text for w in words)


# ---------------------------------------------------------------- channels and schedule
def schedule(ch, start, end):
    """The channel's programme repeats without a break, its cycles counted from the epoch (so every list reads one
    schedule: the guide's days, what is on air); events overlapping [start, end)."""
    cyc = sum(m for _, m in ch['programme']) * 60
    t = start - start % cyc
    ev, i = [], 0
    while t < end:
        pid, mins = ch['programme'][i % len(ch['programme'])]
        if t + mins * 60 > start:
            ev.append((t, t + mins * 60, PROJ[pid]))
        t += mins * 60
        i += 1
    return ev


def channel(c, ch):
    url = '%s/media/live/%d.m3u8' % (c.base, ch['id'])
    return {'id': ch['id'], 'title': ch['title'], 'logo': img(c, 300, 300, 'c%d' % ch['id']), 'availability': availability(c, ch['sub']),
            'DASH': url, 'dashUrl': url, 'hlsUrl': url, 'valvoroAndroidSDK': url, 'valvoroAndroidTVSDK': url, 'channelColorGallery': gallery(c, 'logo', 'c%d' % ch['id']),
            'channelBlackWhiteGallery': gallery(c, 'logo', 'g%d' % ch['id']), 'genres': genres(ch['genres'])}


def event(c, ch, e):
    b, en, p = e
    return {'beginDate': iso(b), 'endDate': iso(en), 'project': {
        'title': p['title'], 'description': p['description'], 'projectId': p['id'], 'gallery': glist(c, 'freeze', p['id']),
        'channel': {'id': ch['id'], 'channelColorGallery': gallery(c, 'logo', 'c%d' % ch['id']),
                    'channelBlackWhiteGallery': gallery(c, 'logo', 'g%d' % ch['id']), 'subscriptionType': ch['sub']}}}


# ---------------------------------------------------------------- routes
ROUTES = []
V = r'(?:v\d/)?'


def route(method, pattern):
    def reg(fn):
        ROUTES.append((method, re.compile('(?:%s)$' % pattern, re.I), fn))
        return fn
    return reg


@route('GET', V + r'(?:app|tv)/projects/(\d+)')
def r_project(c, pid):
    return project(c, get(PROJ, pid, 'project'))


@route('GET', r'(v\d/)?app/projects/(\d+)/cast')
def r_cast(c, v, pid):
    p = get(PROJ, pid, 'project')
    items = {}
    for i, r in p['cast']:
        items.setdefault(r, []).append(short_cast(c, i, r))
    if v:  # v4 form: a list of cast groups
        return [{'title': r, 'shortCast': l, 'allCast': {'link': '/projects/%s/cast' % pid}} for r, l in items.items()]
    return {'id': p['id'], 'canonicalUrl': '/projects/%d/cast' % p['id'], 'project': {'id': p['id'], 'canonicalUrl': '/projects/%d' % p['id'],
            'type': p['type'], 'category': p['category']}, 'items': items}


@route('GET', V + r'app/projects/(\d+)/seasons')
def r_seasons(c, pid):
    ss = [season(c, SEASONS[s]) for s in get(PROJ, pid, 'project')['seasonIds']]
    # the phone's Retrofit client (OkHttp) reads data as the list; the Kodable requests (ProjectSeasonsRepository) read data.items
    return ss if c.h.get('User-Agent', '').startswith('okhttp/') else {'items': ss}


@route('GET', V + r'app/seasons/(\d+)')
def r_season(c, sid):
    return season(c, get(SEASONS, sid, 'season'))


@route('GET', V + r'app/seasons/(\d+)/tracks')
def r_season_tracks(c, sid):
    return [track(c, TRACKS[t]) for t in get(SEASONS, sid, 'season')['trackIds']]


@route('GET', V + r'app/projects/(\d+)/tracks')
def r_project_tracks(c, pid):
    return [track(c, TRACKS[t]) for t in get(PROJ, pid, 'project')['trackIds']]


@route('GET', V + r'app/tracks/(\d+)')
def r_track(c, tid):
    return track(c, get(TRACKS, tid, 'track'))


@route('GET', V + r'app/projects/(\d+)/currenttrack')
def r_current(c, pid):
    p = get(PROJ, pid, 'project')
    marks = c.user['marks'] if c.user else {}
    seen = sorted((m['date'], t) for t, m in marks.items() if t in p['trackIds'])
    tid = p['trackIds'][0]
    if seen:
        t = TRACKS[seen[-1][1]]
        tid = t['id']
        if marks[tid]['stopTime'] >= 0.95 * t['duration'] and p['trackIds'][-1] != tid:
            tid = p['trackIds'][p['trackIds'].index(tid) + 1]
    return track(c, TRACKS[tid])


def rights(c, p, av):
    return dict(hasRightAvod=av['isAvailable'], hasRightSvod=av['isAvailable'] and p['sub'] != 'FREE', hasRightFree=p['sub'] == 'FREE')


@route('GET', V + r'app/trackinfo')
def r_trackinfo(c):
    t = HUB_TRACK.get(c.arg('hubId')) or int(c.arg('id', 0) or 0)
    t = get(TRACKS, t, 'track')
    p, av = t['project'], availability(c, t['project']['sub'])
    return {'project': dict(rights(c, p, av), id=p['id'], hubId=500000 + p['id'], title=p['title'], description=p['description'],
                            projectCategory=p['category']),
            'track': dict(rights(c, p, av), id=t['id'], hubId=900000 + t['id'], title=t['title'], description=p['description'], viewType='NORMAL')}


@route('GET', V + r'app/trackvod/(\d+)')
def r_vod(c, tid):
    t = get(TRACKS, tid, 'track')
    if not availability(c, t['project']['sub'])['isAvailable']:
        raise ApiErr(403, 'Subscription required')
    return {'link': '%s/media/vod/%d.m3u8' % (c.base, t['id'])}


@route('GET', V + r'(?:app|tv)/screengrids/(\w+)')
def r_grid(c, name):
    g = CAT['grids'].get(name.lower())
    if g is None:
        raise ApiErr(404, 'grid %s not found' % name)
    return {'orderedWidgets': [widget(w) for w in g]}


def widget(w):
    d = {'contentType': w[0], 'type': w[0], 'contentId': w[1], 'title': w[2] if len(w) > 2 else None}
    if w[0] == 'WidgetProjects':
        d['widgetStyle'] = {'scale': 'large'}
    return d


@route('GET', V + r'app/distributors/(\d+)/screengrid')
def r_dist_grid(c, did):
    d = CAT['distributors'].get(did) or get({}, did, 'distributor')
    return [widget(['WidgetProjects', did, d['title']])]


@route('GET', V + r'app/(?:widgetprojects|namedprojectcollection)/(\d+)')
def r_widget_projects(c, wid):
    title, items = collection(wid)
    items, total = page(c, items)
    return {'title': title, 'items': [card(c, p) for p in items], 'meta': {'total': total}}


@route('GET', V + r'app/widgetsameprojects/(\d+)')
def r_same(c, pid):
    p = get(PROJ, pid, 'project')
    same = sorted((q for q in CAT['projects'] if q is not p and set(q['genres']) & set(p['genres'])),
                  key=lambda q: -len(set(q['genres']) & set(p['genres'])))
    return {'title': 'Similar', 'items': [card(c, q) for q in same]}


@route('GET', V + r'app/widgetwatchedalongwithproject/(\d+)')
def r_along(c, pid):
    p = get(PROJ, pid, 'project')
    return {'title': 'Watched along', 'items': [card(c, q) for q in CAT['projects'] if q is not p and q['type'] == p['type']]}


@route('GET', V + r'app/digestprojects/(\d+)')
def r_digest_projects(c, did):
    title, items = collection(did)
    return {'title': title, 'description': title, 'canonicalUrl': '/digests/%s' % did, 'items': [card(c, p) for p in items]}


@route('GET', V + r'app/widgetdigestgroup/(\d+)')
def r_digest_group(c, gid):
    g = CAT['digests'].get(gid) or get({}, gid, 'digest group')
    return {'title': g['title'], 'style': g['style'], 'items': [
        {'id': i, 'title': collection(i)[0], 'canonicalUrl': '/digests/%d' % i, 'deeplinkMobile': 'app://digest/%d' % i,
         'description': collection(i)[0], 'digestGallery': gallery(c, 'cover', 'd%d' % i)} for i in g['items']]}


@route('GET', V + r'app/widgetrandomprojects')
def r_random(c):
    ps = random.sample(CAT['projects'], 4)
    return [{'image': img(c, 700, 1000, p['id']), 'deeplink': 'more://project/%d' % p['id']} for p in ps]


def person(c, m):
    ps = [p for p in CAT['projects'] if any(i == m['id'] for i, _ in p['cast'])]
    rel = sorted({r for p in ps for i, r in p['cast'] if i == m['id']})
    return {'id': m['id'], 'movie_name_rus': m['name'], 'movie_name_eng': m['en'], 'birth_date': m['born'], 'biography': m['bio'],
            'name': m['name'], 'birthDate': m['born'], 'gender': m['gender'], 'photo': img(c, 300, 300, 'p%d' % m['id']),
            'url': '/persons/%d' % m['id'], 'relations': ', '.join(rel), 'projects': [card(c, p) for p in ps]}


@route('GET', V + r'app/person/(\d+)')
def r_person(c, pid):
    return person(c, get(PEOPLE, pid, 'person'))


@route('GET', V + r'app/widgetpersonprojects/(\d+)')
def r_person_projects(c, pid):
    m = get(PEOPLE, pid, 'person')
    bundles = {}
    for p in CAT['projects']:
        for i, r in p['cast']:
            if i == m['id']:
                bundles.setdefault(r, []).append(p)
    return {'title': m['name'], 'bundles': [{'title': r, 'count': {'total': len(ps)},
                                             'items': [dict(card(c, p), hubId=500000 + p['id']) for p in ps]} for r, ps in bundles.items()]}


def distributor(c, did, d):
    return {'id': did, 'distributorId': did, 'title': d['title'], 'distributorTitle': d['title'],
            'distributorSubstrateGallery': gallery(c, 'cover', 'ds%d' % did), 'distributorLogoGallery': gallery(c, 'logo', 'dl%d' % did),
            'distributorColorGallery': gallery(c, 'logo', 'dl%d' % did), 'distributorBlackWhiteGallery': gallery(c, 'logo', 'db%d' % did)}


@route('GET', V + r'app/distributors/(\d+)')
def r_distributor(c, did):
    return distributor(c, int(did), CAT['distributors'].get(did) or get({}, did, 'distributor'))


@route('GET', V + r'app/distributorwidgets/(\d+)')
def r_distributor_widgets(c, _):
    return {'title': 'Studios', 'items': [distributor(c, int(k), d) for k, d in CAT['distributors'].items()]}


@route('GET', V + r'app/widgetchannel/(\d+)')
def r_widget_channel(c, cid):
    ch = next((x for x in CAT['channels'] if x['id'] == int(cid)), None) or get({}, cid, 'channel')
    now = time.time()
    return dict(channel(c, ch), schedule=[event(c, ch, e) for e in schedule(ch, now, now + 3 * 3600)])


@route('GET', V + r'app/sliders/(\d+)')
def r_slider(c, sid):
    s = CAT['sliders'].get(sid) or get({}, sid, 'slider')
    slides = []
    for p in (PROJ[i] for i in s['items']):
        slides.append({'id': p['id'], 'title': p['title'], 'description': p.get('brief') or p['description'],
                       'link': 'app://projects/%d' % p['id'], 'minAge': p['minAge'], 'sliderGallery': gallery(c, 'slide', 's%d' % p['id']),
                       'project': {'id': p['id'], 'hubId': str(500000 + p['id']), 'ratingKinopoisk': p.get('kp'), 'ratingIMDB': p.get('imdb'),
                                   'subscriptionType': p['sub'], 'genres': genres(p['genres']), 'releaseDate': day(p['released'])}})
    return {'id': int(sid), 'isActive': True, 'slides': slides}


@route('GET', r'apollon/v1/featuring-lists')
def r_featuring(c):  # the device's current featuring: one object (FeaturingRequest reads .data as one), the newest
    f = CAT['featuring'][-1]
    return {'type': 'featuring', 'id': f['id'], 'attributes': {
        'title': f['title'], 'description': f['description'], 'image': img(c, 1920, 1080, 'f%d' % f['id']), 'version': str(f['id']),
        'button': {'text': f['button'], 'link': '%s/projects/%d' % (c.base, f['project']), 'deeplink': 'more://project/%d' % f['project']}}}


@route('GET', r'forseti/v1/widgets/(\d+)/page-link')
def r_page_link(c, wid):
    w = CAT['pageLinks'].get(wid) or get({}, wid, 'widget')
    return {'title': w['title'], 'external_page_link': c.base + w['path'], 'external_page_deeplink': w['deeplink'],
            'image_gallery': gallery(c, 'cover', 'l' + wid), 'button': {'text': w['button'], 'color': '#FF5A00', 'text_color': '#FFFFFF'}}


# channels and programme
@route('GET', V + r'app/channels')
def r_channels(c):
    return [channel(c, ch) for ch in CAT['channels']]


@route('GET', V + r'app/widgetlifestream/all')
def r_live_now(c):
    now = time.time()
    return {'title': 'On air now', 'items': [event(c, ch, schedule(ch, now, now + 1)[0]) for ch in CAT['channels']]}


@route('GET', V + r'app/schedule')
def r_schedule(c):
    cid = int(c.arg('filter[channel]', 0) or 0)
    ch = next((x for x in CAT['channels'] if x['id'] == cid), None) or get({}, cid, 'channel')
    start = time.time() // 86400 * 86400 - 86400  # the guide's three days from the device's midnight, in any time zone
    return [event(c, ch, e) for e in schedule(ch, start, start + 5 * 86400)]


@route('GET', r'launcher/android-tv/homescreen')
def r_homescreen(c):
    now = time.time()
    return {'refresh_period': '3600', 'channels': [
        {'id': ch['id'], 'display_name': ch['title'], 'description': ch['title'], 'program': [
            {'id': p['id'], 'title': p['title'], 'description': p['description'], 'duration': int(e - b) * 1000, 'type': 'MOVIE' if p['type'] == 'MOVIE' else 'SERIES',
             'intent_uri': 'app://projects/%d' % p['id'], 'poster_art_aspect_ratio': '16by9', 'poster_art_uri': img(c, 640, 360, p['id'])}
            for b, e, p in schedule(ch, now, now + 4 * 3600)]} for ch in CAT['channels']]}, True  # the launcher's feed: no 'data' wrapper


# search and filters
@route('GET', V + r'app/suggest')
def r_suggest(c):
    w = search_words(c.arg('q'))
    return [card(c, p) for p in CAT['projects'] if w and match(p, w)]


def person_search(c, m):
    ps = [p for p in CAT['projects'] if any(i == m['id'] for i, _ in p['cast'])]
    return {'id': m['id'], 'movieNameRus': m['name'], 'movieNameEng': m['en'], 'gender': m['gender'], 'photo': img(c, 300, 300, 'p%d' % m['id']),
            'relations': ', '.join(sorted({r for p in ps for i, r in p['cast'] if i == m['id']})), 'projects': [card(c, p) for p in ps]}


def both(d):
    return dict(d, data=dict(d))  # decoders without a jsonPath override read the root


@route('GET', r'upuaut/(?:v4/)?app/suggest')
def r_upuaut(c):
    w = search_words(c.arg('q'))
    return both({'projects': [card(c, p) for p in CAT['projects'] if w and match(p, w)],
                 'persons': [person_search(c, m) for m in PEOPLE.values() if w and all(x in m['name'].lower() for x in w)],
                 'digests': []}), True


@route('GET', r'suchus/v1/app/suggesttoppersons')
def r_top_persons(c):
    return both({'title': 'Popular people', 'items': [person_search(c, m) for m in list(PEOPLE.values())[:5]]}), True


@route('GET', r'suchus/v1/app/suggesttopprojects')
def r_top_projects(c):
    top = sorted(CAT['projects'], key=lambda p: -(p.get('kp') or 0))[:6]
    return both({'title': 'Popular', 'items': [card(c, p) for p in top]}), True


def filtered(c):
    cats, subs = {x.upper() for x in c.args('filter[category]')}, {x.upper() for x in c.args('filter[subscriptionType]')}
    gs, cs = {int(x) for x in c.args('filter[genres]')}, {int(x) for x in c.args('filter[countries]')}
    year = c.arg('filter[releaseYear]')
    out = []
    for p in CAT['projects']:
        y = int(p['released'][:4])
        kind = {p['category'], p['type'], p['type'].rstrip('S')}
        if cats and not cats & kind or subs and p['sub'] not in subs or gs and not gs & set(p['genres']) \
                or cs and not cs & set(p['countries']):
            continue
        if year:
            a, _, b = year.partition('-')
            if not int(a) <= y <= int(b or a):
                continue
        out.append(p)
    return out


@route('GET', r'v5/app/projects|v4/(?:app|tv)/projects')
def r_filtered(c):
    items, total = page(c, filtered(c))
    return {'data': {'projects': [card(c, p) for p in items]}, 'meta': {'total': total}}, True


@route('GET', V + r'(?:app|tv)/projects/filters')
def r_filters(c):
    ps = filtered(c)
    years = sorted({int(p['released'][:4]) for p in ps}, reverse=True)
    decades = sorted({'%d-%d' % (y // 10 * 10, y // 10 * 10 + 9) for y in years}, reverse=True)
    return {'data': {'categories': sorted({p['category'] for p in ps}), 'subscriptionTypes': sorted({p['sub'] for p in ps}),
                     'genres': genres(sorted({g for p in ps for g in p['genres']})),
                     'countries': countries(sorted({x for p in ps for x in p['countries']})),
                     'releaseYears': {'years': years, 'periods': decades}}}, True


@route('GET', V + r'app/genres')
def r_genres(c):
    return genres(sorted(int(k) for k in CAT['genres']))


@route('GET', V + r'app/countries')
def r_countries(c):
    return countries(sorted(int(k) for k in CAT['countries']))


# ---------------------------------------------------------------- auth and account
def body(c, *names):
    vals = [c.body.get(n) for n in names]
    if any(v in (None, '') for v in vals):
        raise ApiErr(400, 'Required: ' + ', '.join(names))
    return vals


def prev_device(c, u):
    dev = c.h.get('Previous-Auth')
    anon = S.users.get(S.devices.get(dev))
    if anon and anon is not u:
        S.merge(anon, u)


@route('POST', V + r'app/auth/login')
def r_login(c):
    email, pw = body(c, 'email', 'password')
    u = S.users.get(S.emails.get(email.lower()))
    if not u:
        raise ApiErr(404, 'User not found', 'user_not_found')
    if not S.check_pw(u, pw):
        raise ApiErr(401, 'Wrong e-mail or password', 'invalid_credentials')
    prev_device(c, u)
    return S.tokens(u)


@route('POST', V + r'app/auth/refreshtoken')
def r_refresh(c):
    uid = S.refresh.pop(c.body.get('refreshToken') or '', None)
    if uid is None or uid not in S.users:
        raise ApiErr(401, 'Refresh token is invalid', 'invalid_refresh_token')
    S.access.pop(c.body.get('accessToken') or '', None)
    return S.tokens(S.users[uid])


@route('POST', V + r'app/auth/deviceid')
def r_device_login(c):
    dev, = body(c, 'deviceId')
    u = S.users.get(S.devices.get(dev))
    if not u:
        u = S.new_user()
        S.devices[dev] = u['id']
    return S.tokens(u)


@route('POST', V + r'app/auth/pincode')
def r_pin_login(c):
    code, dev = body(c, 'pinCode', 'deviceId')
    pin = S.pins.get(code)
    if not pin or pin['expires'] < time.time() or pin['deviceId'] != dev:
        raise ApiErr(410, 'Pin code does not exist', 'pin_code_not_found')
    pin['polls'] += 1
    if not pin['user']:
        raise ApiErr(404, 'Pin code is not confirmed yet', 'pin_code_not_confirmed')
    del S.pins[code]
    return S.tokens(S.users[pin['user']])


@route('POST', V + r'app/auth/accesstoken')
def r_social(c):
    raise ApiErr(401, 'Social sign-in is not available', 'provider_unavailable')


@route('GET', V + r'app/auth/providers')
def r_providers(c):
    return SET['providers']


@route('POST', V + r'app/account')
def r_register(c):
    if c.body.get('isWoPassword') in (True, 'true') and not c.body.get('password'):
        c.body['password'] = secrets.token_urlsafe(9)
        print('generated password for %s: %s' % (c.body.get('email'), c.body['password']), flush=True)
    email, pw = body(c, 'email', 'password')
    if not re.match(r'^[^@\s]+@[^@\s]+\.[^@\s]+$', email):
        raise ApiErr(400, 'E-mail is not valid', 'invalid_email')
    if len(pw) < 6:
        raise ApiErr(400, 'Password is too short', 'weak_password')
    if email.lower() in S.emails:
        raise ApiErr(409, 'E-mail is already registered', 'email_exists')
    u = S.new_user(email, pw)
    prev_device(c, u)
    print('registered %s (confirm: %s/confirm/%d)' % (email, c.base, u['id']), flush=True)
    return S.tokens(u)


@route('GET', V + r'app/account/checkemail')
def r_check_email(c):
    return {'exist': (c.arg('email') or '').lower() in S.emails}


@route('POST', V + r'app/account/requestpasswordreset')
def r_reset(c):
    email, = body(c, 'email')
    u = S.users.get(S.emails.get(email.lower()))
    if not u:
        raise ApiErr(404, 'User not found', 'user_not_found')
    u['reset'] = secrets.token_urlsafe(8)
    print('password reset for %s: %s/reset/%d?code=%s' % (email, c.base, u['id'], u['reset']), flush=True)
    return {}


@route('POST', V + r'app/account/requestconfirmationemailreset')
def r_confirm_mail(c):
    u = c.need_user(True)
    print('confirm %s: %s/confirm/%d' % (u['email'], c.base, u['id']), flush=True)
    return {}


@route('POST', V + r'app/account/pincode')
def r_pin_new(c):
    dev = c.h.get('Previous-Auth') or c.body.get('deviceId')
    if not dev:
        raise ApiErr(400, 'Previous-Auth header is required')
    for k in [k for k, v in S.pins.items() if v['deviceId'] == dev or v['expires'] < time.time()]:
        del S.pins[k]
    code = next(x for x in ('%06d' % random.randrange(10 ** 6) for _ in iter(int, 1)) if x not in S.pins)
    S.pins[code] = {'deviceId': dev, 'expires': time.time() + 600, 'user': None, 'polls': 0}
    return {'pinCode': code}


@route('POST', V + r'app/account/bindpincode')
def r_pin_bind(c):
    if not c.user or c.user['anonymous']:
        raise ApiErr(404, 'User not found')
    code = c.body.get('pinCode')
    if not code:
        raise ApiErr(400, 'pinCode is required')
    pin = S.pins.get(code)
    if not pin or pin['expires'] < time.time():
        raise ApiErr(410, 'Pin code does not exist')
    pin['user'] = c.user['id']
    return {}


def sub_json(u, s):
    t = TARIFFS[s['tariffId']]
    svc = t['service']
    price = s.get('price', t['price'])
    held = s.get('held')
    return {'id': s['id'], 'state': 'HOLD' if held else 'ACTIVE' if s['end'] > time.time() else 'EXPIRED', 'beginAt': iso(s['begin']), 'endAt': iso(s['end']),
            'tariffId': t['id'], 'productId': t['productId'], 'paymentMethodId': 1, 'paymentMethodType': 'MAP_PAYMENTS',
            'paymentMethodPrice': {'amount': price, 'currency': 'RUB'}, 'tariffDuration': {'factual': 'P%dD' % t['days'], 'rounded': 'P%dD' % t['days']},
            'isAutoRenewing': s['auto'], 'paymentPending': False, 'servicePackage': {'id': svc['id'], 'name': svc['name'], 'shortName': svc['shortName']},
            'card': {'cardNumber': '**** %s' % s['card'], 'cardId': s['cardId']} if s['card'] else None, 'appliedTariffModifiers': [m['type'] for m in s['mods']],
            'receiptUrl': None, 'receiptText': None, 'subscriptionModifier': None,
            'hold': {'holdingRemainingDays': max(0, HOLD_DAYS - int(time.time() - held) // 86400), 'subscriptionRemainingDays': 0,
                     'reactivateAutoAt': iso(held + HOLD_DAYS * 86400)} if held else None}


def held_sub(u):
    return next((s for s in u['subs'] if s.get('held') and time.time() < s['held'] + HOLD_DAYS * 86400), None)


def user_json(u):
    s = active_sub(u) or (u['subs'][-1] if u['subs'] else None)
    return {'id': u['id'], 'email': u['email'], 'name': u['name'], 'isAnonymous': u['anonymous'], 'isEmailConfirmed': u['confirmed'],
            'isFamiliarized': u['familiarized'], 'subscription': sub_json(u, s) if s else None}


@route('GET', V + r'app/account')
def r_me(c):
    return user_json(c.need_user())


@route('PATCH', r'(?:v\d/)?nessie/accounts/me')
def r_patch_me(c):
    u = c.need_user()
    email = c.body.get('email')
    if email and email.lower() != (u['email'] or '').lower():
        if email.lower() in S.emails:
            raise ApiErr(409, 'E-mail is already registered')
        S.emails.pop((u['email'] or '').lower(), None)
        S.emails[email.lower()] = u['id']
        u.update(email=email, confirmed=False)
    if c.body.get('name'):
        u['name'] = c.body['name']
    return user_json(u)


NO_CONTENT = object()


@route('DELETE', V + r'app/account/me')
def r_delete_me(c):
    u = c.need_user()
    S.users.pop(u['id'])
    S.emails.pop((u['email'] or '').lower(), None)
    for d in (S.access, S.refresh):
        for k in [k for k, v in d.items() if (v[0] if isinstance(v, tuple) else v) == u['id']]:
            del d[k]
    return NO_CONTENT  # the phone app takes only a 204 for a removed account


@route('POST', V + r'app/account/savefamiliarization')
def r_familiar(c):
    c.need_user()['familiarized'] = True
    return {}


@route('POST', V + r'app/devices/registration')
def r_push(c):
    u = c.need_user()
    tok, = body(c, 'pushToken')
    u['pushes'] = [p for p in u['pushes'] if p['pushToken'] != tok] + [{'pushToken': tok, 'timezone': int(c.body.get('timezone') or 0)}]
    return u['pushes'][-1]


# ---------------------------------------------------------------- favourites, likes, bookmarks
@route('GET', r'(?:v\d/)?gondwana/v1/favourites')
def r_favs(c):
    u = c.need_user()
    return [dict(f, createdAt=iso(f['createdAt'])) for f in u['fav'].values()]


@route('GET', r'(?:v\d/)?gondwana/v1/favourites/app/projects')
def r_fav_projects(c):
    u = c.need_user()
    return [dict(f, createdAt=iso(f['createdAt']), project=card(c, PROJ[f['externalId']]))
            for f in sorted(u['fav'].values(), key=lambda f: -f['createdAt']) if f['externalId'] in PROJ]


@route('POST', r'(?:v\d/)?gondwana/v1/favourites')
def r_fav_add(c):
    u = c.need_user()
    items = c.body.get('favourites') or [c.body]
    for f in items:
        ext = int(f.get('externalId') or 0)
        if f.get('type', 'project') == 'project' and ext not in PROJ:
            raise ApiErr(404, 'project %s not found' % ext)
        key = '%s:%d' % (f.get('type', 'project'), ext)
        if key not in u['fav']:
            S.next_id += 1
            u['fav'][key] = {'id': S.next_id, 'type': f.get('type', 'project'), 'externalId': ext, 'createdAt': time.time()}
    return None


@route('DELETE', r'(?:v\d/)?gondwana/v1/favourites')
def r_fav_del(c):
    u = c.need_user()
    key = '%s:%s' % (c.arg('type', 'project'), c.arg('externalId') or c.body.get('externalId'))
    if u['fav'].pop(key, None) is None:
        raise ApiErr(404, 'not in favourites')
    return None


@route('POST', r'(?:v\d/)?laurentia/v1/sync-impressions')
def r_like(c):
    u = c.need_user()
    for i in c.body.get('impressions') or []:
        key = '%s:%s' % (i.get('type', 'project'), i.get('externalId'))
        if i.get('impression') in (None, '', 'none', 'NONE'):
            u['likes'].pop(key, None)
        else:
            S.next_id += 1
            u['likes'][key] = {'id': S.next_id, 'type': i.get('type', 'project'), 'externalId': int(i['externalId']), 'impression': i['impression']}
    return None


@route('GET', r'(?:v\d/)?laurentia/v1/impressions')
def r_likes(c):
    u = c.need_user()
    ext, typ = c.arg('externalId'), c.arg('type')
    return [v for v in u['likes'].values() if (not ext or str(v['externalId']) == ext) and (not typ or v['type'] == typ)]


@route('POST', r'v2/video-bookmarks')
def r_bookmarks(c):
    u = c.need_user()
    # the app's form: {overwrite: all|older, items: [{track_id (the track's hubId), stop_time, total_time, ...}]}
    for b in c.body.get('items') or []:
        t = TRACKS.get(HUB_TRACK.get(str(b.get('track_id'))))
        if t:
            u['marks'][t['id']] = {'stopTime': int(b.get('stop_time') or 0), 'totalTime': int(b.get('total_time') or t['duration']),
                                   'projectId': t['project']['id'], 'date': time.time()}
    return None


@route('GET', r'v1/services/(\d+)/scrobbling-config')
def r_scrobbling(c, sid):
    return dict(SET['scrobbling'], hostname=c.base.split('://')[1], serviceId=int(sid), mandatoryPoints=SET['scrobbling']['mandatory_points'])


@route('DELETE', r'v2/projects/(\d+)/video-bookmarks')
def r_bookmarks_del(c, pid):
    u = c.need_user()
    for t in [t for t, m in u['marks'].items() if m['projectId'] == int(pid)]:
        del u['marks'][t]
    return None


@route('GET', V + r'app/widgetresumeplayback')
def r_resume(c):
    items = []
    if c.user:
        latest = {}
        for tid, m in sorted(c.user['marks'].items(), key=lambda x: x[1]['date']):
            latest[m['projectId']] = tid
        for pid, tid in sorted(latest.items(), key=lambda x: -c.user['marks'][x[1]]['date']):
            t, p = TRACKS[tid], PROJ[pid]
            if c.user['marks'][tid]['stopTime'] >= 0.95 * t['duration']:
                continue
            s = SEASONS.get(t['seasonId']) or {'id': p['id'] * 10, 'title': p['title'], 'project': p, 'number': 1}
            items.append({'project': project(c, p), 'season': season(c, s), 'track': track(c, t)})
    return {'title': 'Continue watching', 'items': items}


# ---------------------------------------------------------------- subscriptions and payments
def eligible_trial(c):
    return not (c.user and (c.user['subs'] or c.user['had_trial']))


def services(c, store):
    out = []
    for s in TAR['services']:
        ts = []
        for t in s['tariffs']:
            pm = {'id': t['id'] * 10 + 1, 'paymentSystemId': TAR['paymentSystems'][0]['id'], 'externalId': t['productId'],
                  'price': {'amount': t['price'], 'currency': 'RUB'}}
            if t.get('trial') and eligible_trial(c):
                pm['trial'] = {'duration': t['trial']}
            adv = {'discountPercent': '%d%%' % round(100 - 100.0 * t['price'] / t['full']), 'nonDiscountedPrice': str(t['full'])} if t.get('full') else None
            rounded = {30: 'P1M', 365: 'P12M'}.get(t['days'], 'P%dD' % t['days'])  # the app names a period from its rounded form
            pms = [pm] + ([dict(pm, id=t['id'] * 10 + 2, paymentSystemId=2)] if store.lower() == 'google' else [])  # 2: the Play product
            ts.append({'id': t['id'], 'name': t['name'], 'duration': {'factual': 'P%dD' % t['days'], 'rounded': rounded},
                       'advantages': adv, 'paymentMethods': pms})
        out.append({'id': s['id'], 'name': s['name'], 'store': store, 'tariffs': ts, 'options': [{'title': o} for o in s['options']]})
    return out


@route('GET', r'(?:v\d/)?(?:app|tv)/(google|aosp)/(\d+)/services')
def r_services(c, store, app):
    return services(c, store)


@route('GET|POST', V + r'app/subscriptions/servicetariffs')
def r_service_tariffs(c):
    sub = active_sub(c.user)
    return [{'id': s['id'], 'name': s['name'], 'shortName': s['shortName'], 'state': 'active' if sub and sub['service'] == s['id'] else 'inactive',
             'purchaseType': 'subscription', 'options': [{'title': o} for o in s['options']],
             'advantages': [{'description': s['name'], 'items': [{'title': o} for o in s['options']]}],
             'tariffs': [{'id': t['id'], 'name': t['name'], 'price': {'amount': t['price'], 'currency': 'RUB'}, 'duration': t['days'],
                          'productId': t['productId'], 'purchaseType': 'subscription', 'paymentMethods': TAR['paymentSystems']}
                         for t in s['tariffs']]} for s in TAR['services']]


@route('POST', r'(?:v\d/)?(?:app|tv)/(google|aosp)/(\d+)/payments')
def r_pay(c, store, app):
    u = c.need_user()
    tid = int(c.body.get('tariffId') or 0)
    t = get(TARIFFS, tid, 'tariff')
    S.next_tx += 1
    trial = bool(c.body.get('trial')) and bool(t.get('trial')) and eligible_trial(c)
    S.payments[S.next_tx] = {'id': S.next_tx, 'user': u['id'], 'tariff': tid, 'status': 'NEW', 'trial': trial,
                             'success': c.body.get('successUrl'), 'fail': c.body.get('failUrl'), 'amount': 1 if trial else t['price']}
    return {'transactionId': S.next_tx, 'paymentUrl': '%s/pay/%d' % (c.base, S.next_tx)}


@route('GET', V + r'app/payments/checkstatus')
def r_pay_status(c):
    p = get(S.payments, c.arg('transactionId'), 'transaction')
    return {'status': p['status'], 'cardId': p.get('cardId')}


DECLINING = {'4000000000000341'}  # a card that pays once, then declines every renewal
HOLD_DAYS = 30  # a subscription whose renewal was declined waits this long on hold for a payment


def complete_payment(p, card):
    u = S.users.get(p['user'])
    if not u or p['status'] != 'NEW':
        return
    t = TARIFFS[p['tariff']]
    now, cur = time.time(), active_sub(u)
    p.update(status='CONFIRMED', cardId=int(card[-4:]))
    days = int(re.sub(r'\D', '', t['trial'])) if p['trial'] else t['days']
    u['had_trial'] |= p['trial']
    if cur and cur['service'] == t['service']['id']:
        cur['end'] += days * 86400
        return
    if cur:  # switching package: the old one stops now
        cur.update(end=now, auto=False)
    S.next_id += 1
    u['subs'].insert(0, {'id': S.next_id, 'tariffId': t['id'], 'service': t['service']['id'], 'begin': now, 'end': now + days * 86400,
                         'auto': True, 'card': card[-4:], 'cardId': int(card[-4:]), 'mods': [], 'declines': card in DECLINING})


@route('POST', V + r'app/google/purchases')
def r_google(c):
    raise ApiErr(400, 'Store receipts cannot be verified by this server', 'receipt_not_verified')


def own_sub(c, sid):
    u = c.need_user(True)
    s = next((s for s in u['subs'] if s['id'] == int(sid)), None)
    if not s:
        raise ApiErr(404, 'Subscription not found')
    return u, s


@route('GET', V + r'app/subscriptions')
def r_subscription(c):
    u = c.need_user()
    s = active_sub(u) or held_sub(u)
    return [sub_json(u, s)] if s else []  # the app lists them (UserSubscriptionRequest.list)


@route('POST', V + r'app/subscriptions/(\d+)/autorenewing')
def r_autorenew(c, sid):
    u, s = own_sub(c, sid)
    s['auto'] = bool(c.body.get('isAutoRenewing'))
    return [sub_json(u, s)]  # the app reads a list back (SubscriptionAutoRenewingRequest)


def modifier(m):
    b = {'description': m['description']}
    if 'discount' in m:
        b['discount'] = {'value': {'amount': m['discount'], 'currency': '%'}}
    if 'trial' in m:
        b['extension'] = {'trial': m['trial']}
    if 'subscription' in m:
        b['extension'] = {'subscription': m['subscription']}
    return {'id': m['id'], 'type': m['type'], 'description': m['description'], 'benefits': b}


@route('GET', V + r'app/subscriptions/modifiers')
def r_modifiers(c):
    u = c.need_user(True)
    s = active_sub(u)
    if not s:
        return []
    used = {m['id'] for m in s['mods']}
    return [{'tariffId': s['tariffId'], 'modifier': modifier(m)} for m in TAR['modifiers']
            if m['id'] not in used and (not c.arg('type') or c.arg('type') == m['type'])]


@route('POST', V + r'app/subscriptions/(\d+)/modifiers')
def r_apply_modifier(c, sid):
    u, s = own_sub(c, sid)
    mid = int(c.body.get('id') or 0)
    m = next((m for m in TAR['modifiers'] if m['id'] == mid), None)
    if not m or any(x['id'] == mid for x in s['mods']):
        raise ApiErr(404, 'Modifier not available')
    s['mods'].append(m)
    if 'trial' in m:
        s['end'] += m['trial'] * 86400
    if 'discount' in m:
        s['price'] = round(TARIFFS[s['tariffId']]['price'] * (100 - m['discount']) / 100.0, 2)
    return {'id': m['id']}


@route('GET', V + r'app/subscriptions/emailconfirmationoffers')
def r_mail_offers(c):
    mid = int(c.arg('id', 0) or 0)
    taken = c.user['modifiers'] if c.user else []
    return [{'tariffId': m['tariffId'], 'modifier': modifier(m)} for m in TAR['emailConfirmationOffers'] if mid in (0, m['id']) and m['id'] not in taken]


@route('POST', V + r'app/\d+/subscriptions/modifiers/emailconfirmationoffer')
def r_mail_offer_take(c):
    """A confirmed e-mail's gift, once an account: its days extend the active subscription, else start one of the offer's tariff."""
    u = c.need_user(True)
    m = next((m for m in TAR['emailConfirmationOffers'] if m['id'] == int(c.body.get('id') or 0)), None)
    if not m or not u['confirmed'] or m['id'] in u['modifiers']:
        raise ApiErr(404, 'Offer not available')
    u['modifiers'].append(m['id'])
    s, now = active_sub(u), time.time()
    if s:
        s['end'] += m['subscription'] * 86400
    else:
        S.next_id += 1
        s = {'id': S.next_id, 'tariffId': m['tariffId'], 'service': TARIFFS[m['tariffId']]['service']['id'], 'begin': now,
             'end': now + m['subscription'] * 86400, 'auto': False, 'card': None, 'cardId': None, 'mods': []}
        u['subs'].insert(0, s)
    return {'id': s['id'], 'state': 'ACTIVE', 'startTime': iso(s['begin']), 'expiryTime': iso(s['end']), 'paymentMethodId': 1,
            'productId': s['tariffId'], 'subscriptionModifier': None}


# ---------------------------------------------------------------- settings, documents, misc
def fill(v, c):
    s = json.dumps(v).replace('{base}', c.base).replace('{beholder}', c.base.split('://')[1].replace('api.', 'beholder.', 1))
    return json.loads(s)


def setting(c, name, v):
    v = fill(v, c)
    return {'platform': 'ANDROID', 'name': name, 'value': v if isinstance(v, str) else json.dumps(v),
            'valueType': 'string' if isinstance(v, str) else 'bool' if isinstance(v, bool) else 'json', 'description': name}


@route('GET', r'(?:v\d/)?riddler/android/settings')
def r_riddler(c):
    return [setting(c, k, v) for k, v in SET['riddler'].items()]


@route('GET', r'(?:v\d/)?riddler/android/setting/([\w.]+)')
def r_riddler_one(c, name):
    if name.lower() == 'check_401_exception' and not c.user:
        raise ApiErr(404, 'Not found')
    key = next((k for k in SET['riddler'] if k.lower() == name.lower()), None)
    if key is None:
        raise ApiErr(404, 'Setting %s not found' % name)
    return setting(c, key, SET['riddler'][key])


@route('PUT', r'(?:v\d/)?riddler/android/setting/([\w.-]+)')
def r_riddler_put(c, name):  # the tests' switch for a server setting (the start's stub screen, onboarding)
    SET['riddler'][name] = c.body


REMOTE_CONFIG = {}  # Remote Config's values for this run: none until a test sets one


@route('POST', r'v1/projects/([\w.-]+)/namespaces/firebase:fetch')
def r_remote_config(c, project):
    entries = {k: v if isinstance(v, str) else json.dumps(v) for k, v in REMOTE_CONFIG.items()}
    return ({'entries': entries, 'state': 'UPDATE'} if entries else {'state': 'NO_TEMPLATE'},)


@route('PUT', r'stub/remote-config/([\w.-]+)')
def r_remote_config_put(c, name):  # the tests' switch for a Remote Config value (the long-tariff promo)
    REMOTE_CONFIG[name] = c.body


@route('GET', V + r'app/settings/([\w.]+)')
def r_app_setting(c, name):
    key = next((k for k in SET['app'] if k.lower() == name.lower()), None)
    if key is None:
        raise ApiErr(404, 'Setting %s not found' % name)
    return {'name': key, 'value': fill(SET['app'][key], c)}


@route('GET', V + r'app/apps/(\w+)')
def r_apps(c, name):
    a = SET['apps'].get(name.lower()) or get({}, name, 'app')
    return dict(fill(a, c), version=a['minVersion'])


@route('GET', r'v1/config')
def r_horus(c):
    return both(SET['horus']), True


@route('POST', r'v1/events|events')
def r_events(c):
    n = len(c.body.get('events') or c.body.get('items') or []) if isinstance(c.body, dict) else len(c.body)
    with LOCK:
        S.events = getattr(S, 'events', 0) + n
    return None


@route('POST', r'mercury/v1/send/(\w+)/error-reports')
def r_report(c, _):
    print('error report: %s' % json.dumps(c.body)[:300], flush=True)
    return None


@route('GET', r'turms/dorrara/counter/app/watching')
def r_dorrara(c):
    uid = str(c.user['id']) if c.user else '0'
    return {'dorraraCounterWatching': {'configuration': {'cid': 'stub', 'tms': 'stub', 'hid': 'stub', 'uid': uid, 'uidc': 1},
                                       'event': {'type': 1, 'idc': 1, 'idlc': c.arg('service_group_id', '1'), 'fts': '0', 'view': '0', 'ver': 1}}}, True


@route('GET', r'v2/player/config|player/config')
def r_siren(c):
    hub = c.arg('pak_track_id') or ''
    if c.arg('user_token'):
        c.user = user_for(c.arg('user_token')) or c.user
    t = TRACKS.get(HUB_TRACK.get(hub)) if hub in HUB_TRACK else None
    if not t:
        return {'data': {'playlist': {'items': [{'streams': [], 'errors': [{'code': 404, 'title': 'Undefined', 'details': 'Unknown track %s' % hub}]}]}}}, True
    p, ok = t['project'], availability(c, t['project']['sub'])['isAvailable']
    ids = p['trackIds']
    i = ids.index(t['id'])

    def link(k):
        if 0 <= k < len(ids):
            o = TRACKS[ids[k]]
            return {'trackId': o['id'], 'projectId': p['id'], 'season': SEASONS[o['seasonId']]['number'] if o['seasonId'] else None}
    q = '' if ok else '?preview=120'
    # the phone's player plays DASH only (the first stream); HLS stays for the other readers
    item = {'streams': [{'protocol': 'DASH', 'url': '%s/media/vod/%d.mpd%s' % (c.base, t['id'], q)},
                        {'protocol': 'HLS', 'url': '%s/media/vod/%d.m3u8%s' % (c.base, t['id'], q)}],
            'errors': [], 'linked_tracks': {'next': link(i + 1), 'previous': link(i - 1)},
            # the next-episode prompt: shown at `point` s (the credits), switching after `countdown` s
            'auto_switch': {'point': max(0, t['duration'] - 30), 'countdown': 5, 'caption': 'Next episode'}}
    if not ok:  # the app reads an unavailable track's error text and offers the paywall
        item['preview_duration'] = {'from': 0, 'to': 120}
        item['error'] = 'Этот контент доступен по подписке %s' % p['sub']
    return {'data': {'playlist': {'items': [item]}}}, True


# ---------------------------------------------------------------- media, images, payment page
def png(w, h, seed):
    rnd = random.Random(str(seed))
    rgb = bytes(rnd.randrange(40, 220) for _ in range(3))
    row = b'\0' + rgb * w
    raw = zlib.compress(row * h, 9)

    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    return b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0)) + chunk(b'IDAT', raw) + chunk(b'IEND', b'')


def vod_playlist(base, dur):
    n = max(1, math.ceil(dur / SEG))
    seg = '#EXTINF:%d.0,\n%s/media/seg0.ts\n' % (SEG, base)
    return '#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:%d\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXT-X-MEDIA-SEQUENCE:0\n%s#EXT-X-ENDLIST\n' % (
        SEG, ('#EXT-X-DISCONTINUITY\n').join([seg] * n))


def vod_mpd(base, dur):
    """DASH manifest: data/media/dash's video (0) and audio (1) segment, repeated for the track's length."""
    rep = ('<AdaptationSet mimeType="%s/mp4" segmentAlignment="true"><Representation id="%d" codecs="%s" bandwidth="20000"%s>'
           '<SegmentTemplate timescale="1" duration="%d" startNumber="0" initialization="%s/media/dash/init-$RepresentationID$.mp4"'
           ' media="%s/media/dash/seg-$RepresentationID$-$Number$.m4s"/></Representation></AdaptationSet>')
    return ('<?xml version="1.0" encoding="utf-8"?>\n<MPD xmlns="urn:mpeg:dash:schema:mpd:2011" profiles="urn:mpeg:dash:profile:isoff-live:2011"'
            ' type="static" mediaPresentationDuration="PT%dS" minBufferTime="PT%dS"><Period id="0" start="PT0S">%s%s</Period></MPD>\n') % (
        dur, 2 * SEG, rep % ('video', 0, 'avc1.64000c', ' width="160" height="90"', SEG, base, base),
        rep % ('audio', 1, 'mp4a.40.2', ' audioSamplingRate="22050"', SEG, base, base))


def dash_segment(rep, n):
    """Segment n of representation rep: the stored segment with its sequence number and times moved n segments on."""
    d = os.path.join(DATA, 'media', 'dash')
    with open(os.path.join(d, 'init-%d.mp4' % rep), 'rb') as f:
        init = f.read()
    with open(os.path.join(d, 'seg-%d.m4s' % rep), 'rb') as f:
        seg = bytearray(f.read())
    i = init.index(b'mdhd') + 4
    scale = struct.unpack('>I', init[i + (20 if init[i] else 12):][:4])[0]
    i = seg.index(b'mfhd') + 8
    struct.pack_into('>I', seg, i, n + 1)
    i = seg.index(b'tfdt') + 4
    struct.pack_into('>Q' if seg[i] else '>I', seg, i + 4, n * SEG * scale)
    i = seg.index(b'sidx') + 4
    struct.pack_into('>Q' if seg[i] else '>I', seg, i + 12, n * SEG * struct.unpack('>I', seg[i + 8:i + 12])[0])
    return bytes(seg)


def live_playlist(base):
    seq = int(time.time() // SEG)
    seg = '#EXT-X-DISCONTINUITY\n#EXTINF:%d.0,\n%s/media/seg0.ts\n' % (SEG, base)
    return '#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:%d\n#EXT-X-MEDIA-SEQUENCE:%d\n#EXT-X-DISCONTINUITY-SEQUENCE:%d\n%s' % (
        SEG, seq, seq, seg * 5)


PAGE = '''<!doctype html><html><head><meta name="viewport" content="width=device-width"><title>Payment</title></head>
<body style="font-family:sans-serif;max-width:28em;margin:2em auto"><h2>%s</h2><p>Amount: %s RUB%s</p><p>Status: <b>%s</b></p>
<form method="post"><input name="card" value="4242424242424242" size="19"> <button name="action" value="confirm">Pay</button>
<button name="action" value="cancel">Cancel</button></form></body></html>'''


def user_for(token):
    a = S.access.get(token or '')
    if a and a[1] > time.time():
        return S.users.get(a[0])
    return None


class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'
    server_version = 'stub-api/1'

    def log_message(self, fmt, *a):
        if os.environ.get('STUB_LOG'):
            sys.stderr.write('%s %s\n' % (self.command, fmt % a))

    def send(self, status, data, ctype='application/json; charset=utf-8', extra=()):
        self.send_response(status)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(data)))
        for k, v in extra:
            self.send_header(k, v)
        self.end_headers()
        if self.command != 'HEAD':
            self.wfile.write(data)

    def json(self, status, obj):
        self.send(status, json.dumps(obj, ensure_ascii=False).encode())

    def handle_any(self):
        u = urlsplit(self.path)
        path = re.sub(r'/+', '/', u.path).strip('/')
        q = parse_qs(u.query, keep_blank_values=True)
        n = int(self.headers.get('Content-Length') or 0)
        raw = self.rfile.read(n) if n else b''
        scheme = 'https' if isinstance(self.connection, ssl.SSLSocket) else 'http'
        base = '%s://%s' % (scheme, self.headers.get('Host') or 'localhost')
        try:
            with LOCK:
                if self.static(path, q, raw, base):
                    return
                try:
                    data = json.loads(raw) if raw.strip()[:1] in (b'{', b'[') or raw.strip() and 'json' in (self.headers.get('Content-Type') or '') else {k: v[0] for k, v in parse_qs(raw.decode()).items()}
                except ValueError:
                    raise ApiErr(400, 'Body is not valid JSON')
                auth = self.headers.get('Authorization') or ''
                user = None
                if auth.startswith('Bearer ') and auth[7:].strip():
                    user = user_for(auth[7:].strip())
                    if not user and not re.search(r'auth/|player/config', path, re.I):
                        raise ApiErr(401, 'Access token is invalid or expired', 'token_expired')
                c = Ctx(base, q, user, data if isinstance(data, (dict, list)) or self.command == 'PUT' else {}, self.headers)
                for method, rx, fn in ROUTES:
                    m = rx.match(path)
                    if m and ('GET' if self.command == 'HEAD' else self.command) in method.split('|'):
                        res = fn(c, *m.groups())
                        if res is NO_CONTENT:
                            return self.send(204, b'')
                        if res is None:  # Unit answers: an empty object rather than no body
                            return self.json(200, {})
                        if isinstance(res, tuple):
                            return self.json(200, res[0])
                        return self.json(200, {'data': res})
                if any(rx.match(path) for _, rx, _ in ROUTES):
                    raise ApiErr(405, 'Method not allowed')
                raise ApiErr(404, 'No such endpoint: ' + path)
        except ApiErr as e:
            self.json(e.status, {'errors': [{'code': e.code, 'message': e.message, 'title': e.message, 'status': e.status, 'httpCode': e.status}]})
        except Exception as e:  # a bug here must not look like a network failure
            import traceback
            traceback.print_exc()
            self.json(500, {'errors': [{'code': '500', 'message': repr(e), 'title': 'Internal error', 'status': 500}]})

    def static(self, path, q, raw, base):
        m = re.match(r'img/(\d+)x(\d+)/([\w-]+)\.png$', path)
        if m:
            w, h = min(int(m.group(1)), 2000), min(int(m.group(2)), 2000)
            self.send(200, png(w, h, m.group(3)), 'image/png', [('Cache-Control', 'max-age=86400')])
            return True
        if path == 'media/seg0.ts':
            with open(os.path.join(DATA, 'media', 'seg0.ts'), 'rb') as f:
                self.send(200, f.read(), 'video/mp2t')
            return True
        m = re.match(r'media/vod/(\d+)\.mpd$', path)
        if m:
            t = get(TRACKS, m.group(1), 'track')
            dur = t['duration'] if not q.get('preview') else min(t['duration'], int(q['preview'][0]))
            self.send(200, vod_mpd(base, dur).encode(), 'application/dash+xml')
            return True
        m = re.match(r'media/dash/(init|seg)-([01])(?:-(\d+))?\.(mp4|m4s)$', path)
        if m:
            if m.group(1) == 'init':
                with open(os.path.join(DATA, 'media', 'dash', 'init-%s.mp4' % m.group(2)), 'rb') as f:
                    self.send(200, f.read(), 'video/mp4')
            else:
                self.send(200, dash_segment(int(m.group(2)), int(m.group(3) or 0)), 'video/iso.segment')
            return True
        m = re.match(r'media/(vod|live)/(\d+)\.m3u8$', path)
        if m:
            if m.group(1) == 'live':
                get({c['id']: c for c in CAT['channels']}, m.group(2), 'channel')
                text = live_playlist(base)
            else:
                t = get(TRACKS, m.group(2), 'track')
                dur = t['duration'] if not q.get('preview') else min(t['duration'], int(q['preview'][0]))
                text = vod_playlist(base, dur)
            self.send(200, text.encode(), 'application/vnd.apple.mpegurl')
            return True
        if path == 'stub/refuse':  # the tests' refusals: paths ?path (a regex) finds answer ?status (no status: lifted)
            S.refuse = (q['path'][0], int(q['status'][0])) if q.get('status') else None
            self.send(200, b'')
            return True
        if S.refuse and re.search(S.refuse[0], path, re.I):
            raise ApiErr(S.refuse[1], 'Request refused')
        if path == 'stub/polls':  # the tests' view of a pairing code: how often a TV asked to sign in with ?code
            self.send(200, str(S.pins.get(q['code'][0], {}).get('polls', 0)).encode(), 'text/plain')
            return True
        if path == 'stub/age':  # the tests' clock: an account's subscriptions move ?days into the past
            u = next(u for u in S.users.values() if u['email'] == q['email'][0])
            for s in u['subs']:
                s['begin'] -= int(q['days'][0]) * 86400
                s['end'] -= int(q['days'][0]) * 86400
            self.send(200, b'')
            return True
        m = re.match(r'pay/(\d+)$', path)
        if m:
            p = get(S.payments, m.group(1), 'transaction')
            if self.command == 'POST':
                f = {k: v[0] for k, v in parse_qs(raw.decode()).items()}
                if f.get('action') == 'confirm':
                    if not re.fullmatch(r'\d{16}', f.get('card', '')):
                        p['status'] = 'REJECTED' if p['status'] == 'NEW' else p['status']
                    complete_payment(p, f.get('card', ''))
                elif p['status'] == 'NEW':
                    p['status'] = 'CANCELLED'
                to = p['success'] if p['status'] == 'CONFIRMED' else p['fail']
                if to:
                    self.send(303, b'', extra=[('Location', to)])
                    return True
            t = TARIFFS[p['tariff']]
            body = PAGE % (html.escape(t['name']), p['amount'], ' (trial)' if p['trial'] else '', p['status'])
            if p['status'] in ('CONFIRMED', 'REJECTED'):  # the payment form tells the page that holds it that the card was
                # charged or declined: the order is settled, and the app reads the outcome from the order's status (CheckStatus)
                body += '<script>window.postMessage(%s, "*")</script>' % json.dumps(
                    {'event': 'AFTER_PAY_IFRAME_EVENT', 'isSuccessPayment': True, 'paymentOrderId': str(p['id'])})
            self.send(200, body.encode(), 'text/html; charset=utf-8')
            return True
        m = re.match(r'confirm/(\d+)$', path)
        if m:
            get(S.users, m.group(1), 'user')['confirmed'] = True
            self.send(200, b'<p>E-mail confirmed.</p>', 'text/html')
            return True
        return False

    do_GET = do_POST = do_PUT = do_PATCH = do_DELETE = do_HEAD = handle_any


# ---------------------------------------------------------------- start-up: certificate, hosts, trust store
def run(cmd):
    subprocess.run(cmd, check=True, stdout=subprocess.DEVNULL, stderr=subprocess.PIPE)


def prepare(out, bind):
    os.makedirs(out, exist_ok=True)
    names = HOSTS + ['localhost']
    cert, key, store = (os.path.join(out, n) for n in ('cert.pem', 'key.pem', 'truststore.p12'))
    stamp = os.path.join(out, 'hosts-covered.txt')
    if not (os.path.exists(cert) and os.path.exists(stamp) and open(stamp).read() == '\n'.join(names)):
        san = ','.join(['DNS:' + n for n in names] + ['IP:' + bind])
        run(['openssl', 'req', '-x509', '-newkey', 'rsa:2048', '-nodes', '-sha256', '-days', '365', '-keyout', key, '-out', cert,
             '-subj', '/CN=stub-server test CA', '-addext', 'subjectAltName=' + san, '-addext', 'basicConstraints=critical,CA:TRUE',
             '-addext', 'keyUsage=critical,digitalSignature,keyEncipherment,keyCertSign', '-addext', 'extendedKeyUsage=serverAuth'])
        if os.path.exists(store):
            os.remove(store)
        run(['keytool', '-importcert', '-noprompt', '-alias', 'stub-server', '-file', cert, '-keystore', store,
             '-storetype', 'PKCS12', '-storepass', 'changeit'])
        with open(stamp, 'w') as f:
            f.write('\n'.join(names))
    with open(os.path.join(out, 'hosts'), 'w') as f:
        f.writelines('%s %s\n' % (bind, n) for n in names)
    with open(os.path.join(out, 'java-opts.txt'), 'w') as f:
        f.write('-Djdk.net.hosts.file=%s -Djavax.net.ssl.trustStore=%s -Djavax.net.ssl.trustStoreType=PKCS12 '
                '-Djavax.net.ssl.trustStorePassword=changeit\n' % (os.path.abspath(os.path.join(out, 'hosts')), os.path.abspath(store)))
    return cert, key


def main():
    global TTL
    ap = argparse.ArgumentParser(description='Replacement API server for local runs.')
    ap.add_argument('--out', default='target/stub-server', help='where the certificate, trust store and hosts file go')
    ap.add_argument('--bind', default='127.0.0.1')
    ap.add_argument('--port', type=int, default=443, help='HTTPS port')
    ap.add_argument('--http-port', type=int, default=80, help='plain HTTP port (0 = off)')
    ap.add_argument('--token-ttl', type=int, default=3600, help='access token lifetime, seconds')
    a = ap.parse_args()
    TTL = a.token_ttl
    cert, key = prepare(a.out, a.bind)
    servers = []
    tls = ThreadingHTTPServer((a.bind, a.port), Handler)
    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.minimum_version = ssl.TLSVersion.TLSv1_2
    ctx.load_cert_chain(cert, key)
    tls.socket = ctx.wrap_socket(tls.socket, server_side=True, do_handshake_on_connect=False)
    servers.append(tls)
    if a.http_port:
        servers.append(ThreadingHTTPServer((a.bind, a.http_port), Handler))
    for s in servers[1:]:
        threading.Thread(target=s.serve_forever, daemon=True).start()
    print('stub API on https://%s:%d%s; files in %s' % (a.bind, a.port, ' and http port %d' % a.http_port if a.http_port else '',
                                                        os.path.abspath(a.out)), flush=True)
    try:
        servers[0].serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == '__main__':
    main()
